/*
 * Turns tridents thrown by players with the "trident.explode" permission into explosive ones and
 * makes the blocks they blast fly. Launch tags the trident, hit moves that tag onto the block at
 * the impact spot and creates an explosion, and explode, seeing the block tag, throws falling
 * copies of the blasted solid blocks before clearing them all. The shared tag value is built when
 * the class first loads, so the plugin instance must already be set.
 */
package com.quabedex.plugin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

public class ThrowListener implements Listener {

    /**
     * Needs TridentPl.getInstance() non-null when this class initialises; onEnable sets the
     * instance before constructing the listener.
     */
    private static final MetadataValue META_VALUE = new FixedMetadataValue(TridentPl.getInstance(), true);

    @EventHandler
    public void throwing(ProjectileLaunchEvent event) {
        if(event.getEntity() instanceof Trident) {
            Trident trident = (Trident) event.getEntity();
            ProjectileSource shooter = trident.getShooter();
            if(shooter instanceof Player) {
                Player player = (Player) shooter;
                CraftPlayer cp = (CraftPlayer) player;
                int ping = cp.getHandle().ping;
                if(player.hasPermission("trident.explode")) {
                    trident.setMetadata("TridentPl_Trident",META_VALUE);
                }
            }
        }
    }

    @EventHandler
    public void hit(ProjectileHitEvent event) {
        if(event.getEntity() instanceof Trident) {
            Trident trident = (Trident) event.getEntity();
            if(trident.hasMetadata("TridentPl_Trident")) {
                Location loc = trident.getLocation();
                loc.getBlock().setMetadata("TridentPl_Block", META_VALUE);
                // Removing the tag means a later hit by the same trident does not explode again.
                trident.removeMetadata("TridentPl_Trident",TridentPl.getInstance());
                trident.getWorld().createExplosion(trident.getLocation(), 2f, true);
            }
        }
    }

    @EventHandler
    public void explode(BlockExplodeEvent event) {
        Block block = event.getBlock();
        // Only explosions started at a tagged block are handled; the tag is removed so it acts
        // once.
        if(block.hasMetadata("TridentPl_Block")) {
            event.getBlock().removeMetadata("TridentPl_Block", TridentPl.getInstance());
            for (Block exblock: event.blockList()) {
                // Non-solid blocks get no flying copy but are still cleared below.
                if(!exblock.getType().isSolid()) continue;
                FallingBlock falling = block.getWorld().spawnFallingBlock(exblock.getLocation(), new MaterialData(exblock.getType(), exblock.getData()));
                // Each axis gets a random value from 0 up to about 0.71, so blocks always fly
                // upward and toward positive x and z.
                Vector vel = new Vector(Math.random()/1.4, Math.random()/1.4, Math.random()/1.4);
                falling.setVelocity(vel);
            }
            // Clearing runs after the copy loop so the type and data read there are still the
            // originals.
            for(Block blockToClear : event.blockList()) {
                blockToClear.setType(Material.AIR);
            }
        }
    }


}
