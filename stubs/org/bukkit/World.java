// Stand-in for the Bukkit API.
package org.bukkit;

public class World {
	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("[" + location + "] " + effect);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + location + "] " + sound);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		/**
		 * Only prints count and effect, ignoring offsets, speed and radius.
		 */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
			System.out.println("[" + location + "] " + particleCount + " " + effect);
		}
	}
}
