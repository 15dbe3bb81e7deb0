// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	GOLD, DARK_RED, RED, YELLOW, BOLD, AQUA, DARK_PURPLE, GREEN;

	@Override
	public String toString() {
		return "\u00a7" + "64celb5a".charAt(ordinal());
	}
}
