/* Stand-in for the Bukkit API: a command that a sender types. */
package org.bukkit.command;

public class Command {
}
