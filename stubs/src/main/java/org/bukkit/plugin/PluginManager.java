/* Stand-in for the Bukkit API and server. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	/** The stand-in server fires no events, so there is nothing to register a listener for. */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
	}
}
