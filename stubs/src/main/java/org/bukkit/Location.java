/* Stand-in for Bukkit's Location (stubs/, not Bukkit's code): a block position. */
package org.bukkit;

public class Location {
	private final int x, y, z;

	public Location(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Returns a new Location and leaves this one unchanged. Bukkit's add changes this Location and
	 * returns it.
	 */
	public Location add(int x, int y, int z) {
		return new Location(this.x + x, this.y + y, this.z + z);
	}

	public String toString() {
		return x + " " + y + " " + z;
	}
}
