// Stand-in for a Bukkit server, plugin manager and scheduler, driven from its console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Method, Listener> handlers = new HashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final Map<String, Map<String, String>> commands;
	private final JavaPlugin plugin;
	private long ticks;

	public Server(File folder) throws Exception {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin.onEnable();
	}

	/**
	 * Returns this server, where Bukkit gives a separate PluginManager, and getScheduler likewise
	 * stands in for BukkitScheduler.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	/**
	 * Returns no task id, unlike Bukkit's scheduler; the task runs on the first tick that reaches
	 * the current count plus delay.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	/**
	 * Passes the event to every annotated method that takes its type, in hash order, with none of
	 * Bukkit's priorities.
	 */
	private void fire(Object event) throws Exception {
		for (Method method : handlers.keySet())
			if (method.getParameterTypes()[0].isInstance(event))
				method.invoke(handlers.get(method), event);
	}

	public void run(String line) throws Exception {
		String[] words = line.split(" ");
		Player player = players.get(words[words.length > 1 ? 1 : 0]);
		switch (words[0]) {
		case "join":
			players.put(words[1], player = new Player(words[1], GameMode.valueOf(words[2].toUpperCase()), Arrays.copyOfRange(words, 3, words.length)));
			fire(new PlayerJoinEvent(player));
			break;
		case "op":
			player.op = true;
			break;
		case "move":
			Location to = new Location(player.getWorld(), Double.valueOf(words[2]), Double.valueOf(words[3]), Double.valueOf(words[4]), Float.valueOf(words[5]), Float.valueOf(words[6]));
			fire(new PlayerMoveEvent(player, player.location, to));
			player.location = to;
			break;
		case "fall":
			EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.FALL, Double.valueOf(words[2]));
			fire(event);
			System.out.println("[" + words[1] + "] fall damage " + event.damage);
			break;
		case "quit":
			fire(new PlayerQuitEvent(player));
			players.remove(words[1]);
			break;
		case "tick":
			for (int i = Integer.valueOf(words[1]); i > 0; i--) {
				ticks++;
				for (Runnable task : new ArrayList<>(tasks.keySet()))
					if (tasks.get(task) <= ticks) {
						tasks.remove(task);
						task.run();
					}
			}
			break;
		case "cmd":
			CommandSender sender = words[1].equals("console") ? new CommandSender("console") : player;
			Map<String, String> command = commands.get(words[2].toLowerCase());
			if (command == null)
				sender.sendMessage("Unknown command");
			else if (!plugin.onCommand(sender, new Command(words[2].toLowerCase()), words[2], Arrays.copyOfRange(words, 3, words.length)))
				sender.sendMessage(command.get("usage").replace("<command>", words[2]));
			break;
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.run(in.nextLine());
	}
}
