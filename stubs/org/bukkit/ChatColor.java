// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), DARK_RED('4'), RED('c'), YELLOW('e'), BOLD('l'), AQUA('b'), DARK_PURPLE('5'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
