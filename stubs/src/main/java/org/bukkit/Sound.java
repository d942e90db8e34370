package org.bukkit;

/** Stand-in for the Bukkit API: the sound the plug-in plays. */
public enum Sound {
	CHICKEN_EGG_POP
}
