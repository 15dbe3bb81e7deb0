/*
 * Defines particle effects as enum constants, each tied to a Bukkit Effect that display plays at a
 * location through Spigot with the given spread, speed and count.
 */
package Double;

import org.bukkit.Effect;
import org.bukkit.Location;

public enum ParticleEffects {

	ENCHANTMENT_TABLE(Effect.FLYING_GLYPH);
	
	private final Effect effect;
	
	ParticleEffects(Effect effect) {
		this.effect = effect;
	}
	
	// Shows the particles to players within 16 blocks.
	public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, 16);
	}
}
