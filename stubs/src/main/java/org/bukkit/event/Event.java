/* Stand-in for Bukkit's Event (stubs/, not Bukkit's code): the player an event is about, and whether a handler cancelled it. */
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {
	private final Player player;
	private boolean cancelled;

	protected Event(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Every event here can be cancelled. In Bukkit, only events implementing Cancellable can.
	 */
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
