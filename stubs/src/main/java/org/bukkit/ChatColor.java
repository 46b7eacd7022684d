/* Stand-in for Bukkit's ChatColor (stubs/, not Bukkit's code): printed as Minecraft colour codes. */
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
