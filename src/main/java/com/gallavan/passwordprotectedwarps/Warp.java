/*
 * Handles the setwarp, deletewarp and warp commands, choosing the branch by the typed label. Each
 * warp is stored in the plugin's warps.yml as a section named after the warp, with Password,
 * World, X, Y and Z keys. The password None marks an open warp, and a warp counts as existing when
 * its World key is present. Every call first turns away non-player senders and empty argument
 * lists, and changes are written with set, then saveCustomConfig, then reloadCustomConfig.
 * Successful actions play a flame effect and a sound at the player's position.
 */
package com.gallavan.passwordprotectedwarps;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

	public class Warp implements CommandExecutor {
	private PasswordProtectedWarps plugin;
	public Warp(PasswordProtectedWarps plugin) {
	this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String
	commandLabel, String[] args) {
		// Console and other non-player senders leave player null, so they must be turned away
		// before any call on player.
		Player player = null;
		if (sender instanceof Player) {
			player = (Player) sender;
	      	 }
		if (sender instanceof Player == false) {
			sender.sendMessage(ChatColor.BLUE + "[PasswordProtectedWarps] " + ChatColor.RED + "Command /" + commandLabel + " cannot be run from the console!");
			// Returning false lets Bukkit also send the command's usage text from plugin.yml.
			return false;
	       	}
		
		// Read from the main config.yml on each call, not from warps.yml.
		String messagePrefix = plugin.getConfig().getString("Message Prefix");
		// Every branch below reads args[0], so this early return keeps them from indexing an empty
		// array.
		if (args.length == 0) {
			player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Correct usage: /" + commandLabel.toLowerCase() + " <name> <password>.");
			return false;
		}
		// The sender's own position is the spot saved by setwarp and the place where effects play
		// for all three commands.
		Location location = player.getLocation();
	    World world = location.getWorld();
		if (commandLabel.equalsIgnoreCase("setwarp") && args[0] != null) {
			Object worldName = this.plugin.getCustomConfig().get(args[0] + ".World");
			// A dot would place the warp inside another one's keys.
			if (args[0].contains(".")) {
				player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Invalid warp name!");
			} else if (worldName == null) {
				// Only the position is stored, not yaw or pitch, so /warp later arrives facing the
				// Location defaults.
				double x = player.getLocation().getX();
			    double y = player.getLocation().getY();
			    double z = player.getLocation().getZ();
			    // Two arguments store the password exactly as typed. For example, /setwarp home
			    // abc writes home.Password as abc, home.World as the current world's name, and the
			    // three coordinates.
			    if (args.length == 2) {
					if (args[1] != null) {
				        if (player.hasPermission("passwordprotectedwarps.setwarp.password") || player.isOp()) {
				        	this.plugin.getCustomConfig().set(args[0] + ".Password", args[1]);
				        	this.plugin.getCustomConfig().set(args[0] + ".World", world.getName());
						    this.plugin.getCustomConfig().set(args[0] + ".X", x);
						    this.plugin.getCustomConfig().set(args[0] + ".Y", y);
						    this.plugin.getCustomConfig().set(args[0] + ".Z", z);
						    // Saving writes to disk, and the reload then re-reads the file so the
						    // in-memory copy matches it.
						    this.plugin.saveCustomConfig();
					        plugin.reloadCustomConfig();
					        player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.GREEN + "Successfully created a warp with the name " + args[0] + ".");
					        world.playEffect(location, Effect.MOBSPAWNER_FLAMES, 4);
					        world.playSound(location, Sound.CHICKEN_EGG_POP, 1, 0);
				        } else {
				        	player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You don't have permission to do this!");
				        	if (player.isOp()) {
				        		player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "passwordprotectedwarps.setwarp.password");
				        	}
				        }
			       	}
				} else if (args.length == 1) {
					if (player.hasPermission("passwordprotectedwarps.setwarp.password") || player.isOp()) {
						this.plugin.getCustomConfig().set(args[0] + ".Password", "None");
						this.plugin.getCustomConfig().set(args[0] + ".World", world.getName());
					    this.plugin.getCustomConfig().set(args[0] + ".X", x);
					    this.plugin.getCustomConfig().set(args[0] + ".Y", y);
					    this.plugin.getCustomConfig().set(args[0] + ".Z", z);
						this.plugin.saveCustomConfig();
						plugin.reloadCustomConfig();
					    player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.GREEN + "Successfully created warp, " + args[0] + ".");
					    world.playEffect(location, Effect.MOBSPAWNER_FLAMES, 4);
					    world.playSound(location, Sound.CHICKEN_EGG_POP, 1, 0);
					} else {
						player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You don't have permission to do this!");
						if (player.isOp()) {
							player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "passwordprotectedwarps.setwarp.password");
						}
					}
				}  
			    // Three or more arguments match neither branch above, so only this usage line is
			    // sent.
			    if (args.length == 0 || args.length >= 3) {  
			    	player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Correct usage: /setwarp <name> <password>.");
			    }
			} else {
				player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "This warp already exists!");
			}
		}
			
		if (commandLabel.equalsIgnoreCase("deletewarp")) {
			// As in /setwarp, the World key is tested for existence. The password is read before that
			// test and may be null for unknown names.
			Object worldName = this.plugin.getCustomConfig().get(args[0] + ".World");
			Object password = this.plugin.getCustomConfig().get(args[0] + ".Password");
	    	// Existence is judged by the World key, and permission is checked only for existing
	    	// names.
	    	if (worldName != null) {
	    		if (player.hasPermission("passwordprotectedwarps.deletewarp") || player.isOp()) {
			         if (args[0] != null) {
			    	     if (args.length == 1) {
			    			 // A one-argument delete succeeds only for open warps, while protected
			    			 // ones need the password as the second argument.
			    			 if (password.equals("None")) {
			    				 this.plugin.getCustomConfig().set(args[0] + ".Password", null);
			    			     this.plugin.getCustomConfig().set(args[0] + ".World", null);
			    			     this.plugin.getCustomConfig().set(args[0] + ".X", null);
			    			     this.plugin.getCustomConfig().set(args[0] + ".Y", null);
			    			     this.plugin.getCustomConfig().set(args[0] + ".Z", null);
			    			     // Clearing the name itself removes the now-empty section, so the
			    			     // warp name no longer appears in warps.yml.
			    			     this.plugin.getCustomConfig().set(args[0], null);
			    			     this.plugin.saveCustomConfig();
			    			     plugin.reloadCustomConfig();
						         player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.GREEN + "Successfully deleted warp, " + args[0] + ".");
						         world.playEffect(location, Effect.MOBSPAWNER_FLAMES, 4);
						         world.playSound(location, Sound.CHICKEN_EGG_POP, 1, 0);
			    			} else {
			    				player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "This warp has a password!");
			    			}
			    		} else if (args.length == 2) {
			    		    // This is an exact, case-sensitive string match against the stored
			    		    // password. For example, a stored abc accepts /deletewarp home abc but
			    		    // not ABC.
			    		    if (args[1].equals(password)) {
			    		    	this.plugin.getCustomConfig().set(args[0] + ".Password", null);
			    			    this.plugin.getCustomConfig().set(args[0] + ".World", null);
			    			    this.plugin.getCustomConfig().set(args[0] + ".X", null);
			    			    this.plugin.getCustomConfig().set(args[0] + ".Y", null);
			    			    this.plugin.getCustomConfig().set(args[0] + ".Z", null);
			    			    this.plugin.getCustomConfig().set(args[0], null);
			    			    this.plugin.saveCustomConfig();
			    			    plugin.reloadCustomConfig();
						        player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.GREEN + "Successfully deleted warp, " + args[0] + ".");
						        world.playEffect(location, Effect.MOBSPAWNER_FLAMES, 4);
						        world.playSound(location, Sound.CHICKEN_EGG_POP, 1, 0);
			    		    } else {
			    			    // For an open warp, a wrong second argument gets both this note
			    			    // and the incorrect-password message.
			    			    if ("None".equals(password)) {
			    				    player.sendMessage(ChatColor.BLUE+ "[" + messagePrefix + "] " + ChatColor.RED + "This warp doesn't have a password!");
			    			    }
			    			    player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Incorrect password!");
			    		    }
			    		}
			    		    // Reached with three or more arguments, after neither branch above
			    		    // ran.
			    		    if (args.length == 0 || args.length >= 3) {  
			    		         player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Correct usage: /deletewarp <name> <password>."); 
			    		    }
			    	 }
			     } else {
			    	 player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You don't have permission to do this!");
			    	 if (player.isOp()) {
			    		 player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "passwordprotectedwarps.deletewarp");
			    	 }
			     }
	    	} else {
	    		player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Invalid warp name!");
	    	}
	    }
			
	    if (commandLabel.equalsIgnoreCase("warp")) {
			Object password = this.plugin.getCustomConfig().get(args[0] + ".Password");
	        // Coordinates are read before the existence check. For unknown names they come back as
	        // 0, but the World check below stops them from being used.
	        double x = this.plugin.getCustomConfig().getDouble(args[0] + ".X");
	        double y = this.plugin.getCustomConfig().getDouble(args[0] + ".Y");
	        double z = this.plugin.getCustomConfig().getDouble(args[0] + ".Z");
	        // The World value is cast to String, so it must have been stored as text, as setwarp
	        // does.
	        String worldName = (String) this.plugin.getCustomConfig().get(args[0] + ".World");
	        // Unknown warps have no world entry
	        World warpWorld = worldName == null ? null : Bukkit.getWorld(worldName);
	        // The Location is built before the checks. Bukkit.getWorld gives null when no loaded
	        // world has the stored name, which leaves the Location without a world.
	        Location warp = new Location(warpWorld, x, y, z);
	        if (worldName != null) {
	        	if (player.hasPermission("passwordprotectedwarps.warp") || player.isOp()) {
			        if (args[0] != null) {
				        if (args.length == 1) {
			    			// Same open-warp rule as deletewarp: one argument only teleports when
			    			// the stored password is None.
			    			if (password.equals("None")) {
			    				player.teleport(warp);
						        player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.GREEN + "Successfully teleported to " + args[0] + ".");
						        // location was captured before the teleport, so the effect and
						        // sound play where the player left.
						        world.playEffect(location, Effect.MOBSPAWNER_FLAMES, 4);
						        world.playSound(location, Sound.CHICKEN_EGG_POP, 1, 0);
			    			} else {
			    				player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "This warp has a password!");
			    			}
			    		} else if (args.length ==2) {
			    		    // Two arguments teleport only on an exact match with the stored
			    		    // password.
			    		    if (args[1].equals(password)) {
			    		    	player.teleport(warp);
					    	    player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.GREEN + "Successfully teleported to " + args[0] + ".");
					    	    world.playEffect(location, Effect.MOBSPAWNER_FLAMES, 4);
					    	    world.playSound(location, Sound.CHICKEN_EGG_POP, 1, 0);
			    		    } else {
			    			    if ("None".equals(password)) {
			    				    player.sendMessage(ChatColor.BLUE+ "[" + messagePrefix + "] " + ChatColor.RED + "This warp doesn't have a password!");
			    			    }
			    			    player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Incorrect password!");
			    		    }
			    		}
			    		    if (args.length == 0 || args.length >= 3) {
			    			    player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Correct usage: /warp <name> <password>."); 
			    		    }
	        	     }
	        	 } else {
			    	 player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "You don't have permission to do this!");
			    	 if (player.isOp()) {
			    		 player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "passwordprotectedwarps.warp");
			    	 }
	        	 }
	         } else {
	        	 player.sendMessage(ChatColor.BLUE + "[" + messagePrefix + "] " + ChatColor.RED + "Invalid warp name!");
	         }
	    }
	// Every labelled path ends here with true, so Bukkit shows no usage text. Only the console and
	// empty-argument cases return false.
	return true;
	}
}
