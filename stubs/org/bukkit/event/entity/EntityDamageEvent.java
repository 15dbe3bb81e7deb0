// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * Cannot be cancelled here, unlike Bukkit, so handlers can only change the damage.
 */
public class EntityDamageEvent {
	private final Entity entity;
	private final DamageCause cause;
	public double damage;

	public EntityDamageEvent(Entity entity, DamageCause cause, double damage) {
		this.entity = entity;
		this.cause = cause;
		this.damage = damage;
	}

	public Entity getEntity() {
		return entity;
	}

	public DamageCause getCause() {
		return cause;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}

	public enum DamageCause {
		FALL
	}
}
