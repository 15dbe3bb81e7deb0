// Stand-in for the Bukkit API.
package org.bukkit.util;

public class Vector {
	private final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getZ() {
		return z;
	}

	/**
	 * Returns a copy, whereas Bukkit's multiply changes this vector.
	 */
	public Vector multiply(int m) {
		return new Vector(x * m, y * m, z * m);
	}

	@Override
	public String toString() {
		return x + "," + y + "," + z;
	}
}
