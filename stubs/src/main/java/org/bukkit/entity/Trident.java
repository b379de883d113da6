// Stand-in (stubs/) for a thrown trident.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.projectiles.ProjectileSource;

public class Trident extends Entity {

    private ProjectileSource shooter;

    /**
     * Unlike the game's, this trident never flies, hits or returns.
     */
    public Trident(Location location) {
        super(EntityType.TRIDENT, location);
    }

    public ProjectileSource getShooter() {
        return shooter;
    }

    public void setShooter(ProjectileSource shooter) {
        this.shooter = shooter;
    }
}
