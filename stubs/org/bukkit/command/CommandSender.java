// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
	private final String name;
	public final List<String> messages = new ArrayList<>();

	public CommandSender(String name) {
		this.name = name;
	}

	/**
	 * Also prints and records each message, unlike Bukkit.
	 */
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
