// Stand-in for the Bukkit API.
package org.bukkit.potion;

public class PotionEffect {
	public final PotionEffectType type;
	public final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	/**
	 * Space-separated here, while Bukkit's toString uses another format.
	 */
	@Override
	public String toString() {
		return type + " " + duration + " " + amplifier;
	}
}
