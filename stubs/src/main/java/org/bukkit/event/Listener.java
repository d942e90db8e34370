package org.bukkit.event;

/** Stand-in for the Bukkit API: a type whose event handlers a plug-in registers. */
public interface Listener {
}
