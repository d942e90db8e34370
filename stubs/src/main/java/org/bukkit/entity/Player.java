/* Stand-in for the Bukkit API and server: the one player, who prints what it is sent and where it goes. */
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private Location location;
	private boolean op;
	private final PrintStream out;

	public Player(Location location, PrintStream out) {
		this.location = location;
		this.out = out;
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		out.println("player moved to " + location);
	}

	/** Nodes that plugin.yml does not declare default to operators. */
	public boolean hasPermission(String node) {
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[to player] " + message);
	}
}
