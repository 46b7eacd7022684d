/* Stand-in for Bukkit's Listener (stubs/, not Bukkit's code): a holder of @EventHandler methods. */
package org.bukkit.event;

public interface Listener {
}
