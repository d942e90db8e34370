/* Stand-in for the Bukkit API: a type whose event handlers a plug-in registers. */
package org.bukkit.event;

public interface Listener {
}
