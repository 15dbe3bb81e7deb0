// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.*;
import org.bukkit.util.Vector;

public class Player extends CommandSender implements Entity {
	public final List<String> permissions;
	public final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	public boolean op, allowFlight, flying;
	public GameMode gameMode;
	public Location location = new Location(new World(), 0, 64, 0, 0, 0);
	private Vector velocity = new Vector(0, 0, 0);

	public Player(String name, GameMode gameMode, String... permissions) {
		super(name);
		this.gameMode = gameMode;
		this.permissions = Arrays.asList(permissions);
	}

	@Override
	public boolean hasPermission(String permission) {
		// Grants only to an op or to a listed permission, with none of Bukkit's permission
		// defaults.
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * Does not check allowFlight, where Bukkit throws on flying without it.
	 */
	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.put(effect.type, effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}
}
