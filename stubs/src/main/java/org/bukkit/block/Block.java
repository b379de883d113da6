// Stand-in (stubs/) for a block of a world: its type, data value and metadata.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.Metadatable;

public class Block extends Metadatable {

    private final Location location;
    private Material type = Material.AIR;
    private byte data;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Material getType() {
        return type;
    }

    /**
     * Unlike Bukkit, where setType applies physics to neighbouring blocks by default, no physics
     * follows here.
     */
    public void setType(Material type) {
        this.type = type;
        data = 0;
    }

    public byte getData() {
        return data;
    }

    public void setData(byte data) {
        this.data = data;
    }
}
