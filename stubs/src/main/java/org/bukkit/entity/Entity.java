// Stand-in (stubs/) for an entity in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private final UUID id = UUID.randomUUID();
    private final EntityType type;
    private final Location location;
    private boolean dead;

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public UUID getUniqueId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public String getName() {
        return type.name();
    }

    /** Takes the entity out of its world. */
    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }
}
