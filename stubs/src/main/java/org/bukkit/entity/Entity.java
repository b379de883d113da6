// Stand-in (stubs/) for an entity in a world.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public class Entity extends Metadatable {

    private final UUID id = UUID.randomUUID();
    private final EntityType type;
    private final Location location;
    private String customName;
    private boolean customNameVisible;
    private Vector velocity = new Vector(0, 0, 0);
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

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }

    /** The custom name, else the type's name. */
    public String getName() {
        return customName != null ? customName : type.name();
    }

    public Vector getVelocity() {
        return velocity;
    }

    /**
     * Only stored: unlike the game, nothing here moves the entity by its velocity.
     */
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    /** Takes the entity out of its world. */
    public void remove() {
        dead = true;
    }

    public boolean isDead() {
        return dead;
    }
}
