/*
 * Stand-in for a Minecraft server with the Bukkit API: one world named world, one player standing in it,
 * and the one plug-in that plugin.yml names, driven by typed lines.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final World world;
	private final Player player;
	private final CommandSender console;
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;

	/** Loads the plug-in that plugin.yml in the loader names and enables it, with its data folder under folder/plugins. */
	public Server(File folder, ClassLoader loader, PrintStream out) throws ReflectiveOperationException {
		world = new World("world", out);
		player = new Player(new Location(world, 0, 64, 0), out);
		console = out::println;
		Bukkit.setServer(this);
		PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Runs a line typed by the player (starting with /) or at the console; at stop, disables the plug-in and returns false. */
	public boolean dispatch(String line) {
		CommandSender sender = line.startsWith("/") ? player : console;
		String[] words = line.substring(sender == player ? 1 : 0).trim().split(" +");
		String label = words[0];
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		PluginCommand command = plugin.getCommand(label.toLowerCase());
		if (sender == console && label.equals("stop")) {
			plugin.onDisable();
			return false;
		} else if (sender == console && (label.equals("op") || label.equals("deop"))) {
			player.setOp(label.equals("op"));
		} else if (sender == console && label.equals("tp")) {
			player.teleport(new Location(world, Double.parseDouble(args[0]), Double.parseDouble(args[1]), Double.parseDouble(args[2])));
		} else if (command != null) {
			command.execute(sender, label, args);
		} else {
			sender.sendMessage("Unknown command.");
		}
		return true;
	}

	/** Starts the server on the plug-in jar args[0] in the folder args[1], and reads typed lines from standard input. */
	public static void main(String[] args) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
		Server server = new Server(new File(args[1]), loader, new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		do {
			line = in.readLine();
		} while (server.dispatch(line == null ? "stop" : line));
	}
}
