package org.bukkit;

/** Stand-in for the Bukkit API: the effect the plug-in plays. */
public enum Effect {
	MOBSPAWNER_FLAMES
}
