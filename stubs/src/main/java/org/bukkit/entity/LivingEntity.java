// Stand-in (stubs/) for an entity with health.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {

    private double health = 20;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public double getHealth() {
        return health;
    }

    /** Lowers the health; at 0 the entity dies and leaves its world. */
    public void damage(double amount) {
        if (health <= 0) return;
        health = Math.max(0, health - amount);
        if (health == 0) remove();
    }
}
