/*
 * Bukkit plugin entry point that, when enabled, copies the bundled config.yml and warps.yml into
 * the data folder if they are absent, logs its version, binds the setwarp, deletewarp and warp
 * commands to separate Warp executors and registers itself for events. Warp records live in
 * warps.yml, held in customConfig. getCustomConfig loads it on first use, reloadCustomConfig
 * re-reads it from disk with the jar copy as defaults, and saveCustomConfig writes it back.
 * saveCustomConfig does nothing until a load has filled customConfig.
 */
package com.gallavan.passwordprotectedwarps;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class PasswordProtectedWarps extends JavaPlugin implements Listener {
    protected Logger log;
    public static Server server;
    public static String prefix;
    /**
     * In-memory warps.yml, which stays null until getCustomConfig or reloadCustomConfig loads it.
     */
    private FileConfiguration customConfig = null;
    private File customConfigFile = null;
    
    @Override
    public void onEnable() {
    	this.log   = getLogger();
        server = getServer();
        File configFile = new File(getDataFolder(), "config.yml");
        // Copies only when the file is missing, so an edited config.yml on disk is not
        // overwritten.
        if (!configFile.exists()) {
            saveResource("config.yml", false);
            saveDefaultConfig();
        }
        saveDefaultCustomConfig();
        PluginDescriptionFile pdf = this.getDescription();
        this.getLogger().info("Version " + pdf.getVersion() + " has been enabled.");
        // Each command gets its own executor, and they share state only through this plugin's
        // configs.
        getCommand("setwarp").setExecutor(new Warp(this));
        getCommand("deletewarp").setExecutor(new Warp(this));
        getCommand("warp").setExecutor(new Warp(this));
        Bukkit.getPluginManager().registerEvents(this,this);
    }
     
    @Override
    public void onDisable() {
    	PluginDescriptionFile pdf = this.getDescription();
        this.getLogger().info("Version " + pdf.getVersion() + " has been disabled.");
    }
    
    public void reloadCustomConfig() {
        if (customConfigFile == null) {
        customConfigFile = new File(getDataFolder(), "warps.yml");
     }
     // Replaces the in-memory copy, dropping any set() calls that were not yet saved.
     customConfig = YamlConfiguration.loadConfiguration(customConfigFile);
  
     // Look for defaults in the jar
     InputStream defConfigStream = this.getResource("warps.yml");
     if (defConfigStream != null) {
         YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
         // Keys absent from the disk file now fall back to the values in the jar copy.
         customConfig.setDefaults(defConfig);
     }
 }
 
	public FileConfiguration getCustomConfig() {
	    if (customConfig == null) {
	        reloadCustomConfig();
	    }
	    return customConfig;
	}
	
	public void saveCustomConfig() {
        if (customConfig == null || customConfigFile == null) {
    	    return;
        }
    try {
        getCustomConfig().save(customConfigFile);
    } catch (IOException ex) {
        getLogger().log(Level.SEVERE, "Could not save config to " + customConfigFile, ex);
        }
	}
	
	public void saveDefaultCustomConfig() {
	    if (customConfigFile == null) {
	        customConfigFile = new File(getDataFolder(), "warps.yml");
	    }
	    if (!customConfigFile.exists()) {            
	    saveResource("warps.yml", false);
	    }
	}
}
