package org.bukkit.command;

/** Stand-in for the Bukkit API: a command that a sender types. */
public class Command {
}
