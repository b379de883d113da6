// Stand-in (stubs/) for the event fired when a projectile is launched.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class ProjectileLaunchEvent extends Event {

    private final Entity projectile;

    public ProjectileLaunchEvent(Entity projectile) {
        this.projectile = projectile;
    }

    public Entity getEntity() {
        return projectile;
    }
}
