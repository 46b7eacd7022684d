/* Stand-in for Bukkit's EventPriority (stubs/, not Bukkit's code). */
package org.bukkit.event;

public enum EventPriority {
	/**
	 * Only two of Bukkit's six priorities.
	 */
	NORMAL, HIGHEST
}
