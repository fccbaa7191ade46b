// Stand-in of Bukkit's Arrow.
package org.bukkit.entity;

public class Arrow extends Entity {
	/**
	 * Final here; Bukkit allows setShooter.
	 */
	private final Entity shooter;

	public Arrow(Entity shooter) {
		super(shooter.getLocation());
		this.shooter = shooter;
	}

	public Entity getShooter() { return shooter; }
}
