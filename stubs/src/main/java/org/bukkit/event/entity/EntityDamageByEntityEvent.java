// Stand-in of Bukkit's EntityDamageByEntityEvent; the host gives the final damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public record EntityDamageByEntityEvent(Entity getDamager, Entity getEntity, double getFinalDamage) {
}
