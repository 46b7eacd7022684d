/* Stand-in for Bukkit's CommandSender (stubs/, not Bukkit's code): a player or the console. */
package org.bukkit.command;

/**
 * Only sendMessage here. Bukkit's CommandSender also has getName and hasPermission, among others.
 */
public interface CommandSender {
	void sendMessage(String message);
}
