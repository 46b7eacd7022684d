/* Stand-in for Bukkit's Command (stubs/, not Bukkit's code): the command a plug-in declares in plugin.yml. */
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
