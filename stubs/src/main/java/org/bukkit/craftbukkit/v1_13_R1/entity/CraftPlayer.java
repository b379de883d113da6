// Stand-in (stubs/) for the CraftBukkit 1.13 player class: the stand-in server's players are of this class.
package org.bukkit.craftbukkit.v1_13_R1.entity;

import net.minecraft.server.v1_13_R1.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {

    private final EntityPlayer handle = new EntityPlayer();

    public CraftPlayer(String name, boolean op, Location location) {
        super(name, op, location);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
