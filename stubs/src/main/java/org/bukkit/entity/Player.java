/* Stand-in for Bukkit's Player (stubs/, not Bukkit's code): a player of the stand-in server's console. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private Location location = new Location(0, 64, 0);
	private boolean op, teleported;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	/** An op has every permission. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		teleported = true;
		return true;
	}

	/** Walks one block on once moveEvent has run, unless one of its handlers teleported the player. */
	public void walk(Runnable moveEvent) {
		Location to = location.add(1, 0, 0);
		teleported = false;
		moveEvent.run();
		if (!teleported) location = to;
	}
}
