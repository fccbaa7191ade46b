// Stand-in of Bukkit's Damageable.
package org.bukkit.entity;

import org.bukkit.Location;

public class Damageable extends Entity {
	/**
	 * Fixed here; Bukkit's setHealth changes it.
	 */
	private final double health;

	public Damageable(Location location, double health) {
		super(location);
		this.health = health;
	}

	public double getHealth() { return health; }

	public boolean isDead() { return health <= 0; }
}
