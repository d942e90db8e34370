/* Stand-in for the Bukkit API: the effect the plug-in plays. */
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES
}
