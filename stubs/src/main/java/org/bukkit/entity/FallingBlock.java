// Stand-in (stubs/) for a block that falls as an entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class FallingBlock extends Entity {

    private final MaterialData data;

    /**
     * Unlike the game's, this block never falls or lands.
     */
    public FallingBlock(Location location, MaterialData data) {
        super(EntityType.FALLING_BLOCK, location);
        this.data = data;
    }

    public Material getMaterial() {
        return data.getItemType();
    }

    public byte getBlockData() {
        return data.getData();
    }
}
