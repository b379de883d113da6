/*
 * Starts a fresh server before each test, places a few blocks beside (0.5, 65, 0.5) and throws
 * tridents there by firing the launch and hit events. Each test then checks which blocks turn to
 * air and which become falling blocks. Whether the shooter is Steve, Alex or nobody decides
 * whether anything explodes.
 */
package com.quabedex.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Trident;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives TridentPl as the stand-in server loads it from target/classes: tridents are thrown and hit as the server fires them. */
class TridentPlTest {

    @TempDir
    File folder;
    Server server;
    World world;

    @BeforeEach
    void start() throws Exception {
        server = Server.start(folder, "target/classes");
        world = Bukkit.getWorlds().get(0);
        // Stone with data 1, dirt and a torch lie next to the hit point; the stone at x 5 is the
        // control that must survive.
        world.getBlockAt(0, 64, 0).setType(Material.STONE);
        world.getBlockAt(0, 64, 0).setData((byte) 1);
        world.getBlockAt(1, 64, 0).setType(Material.DIRT);
        world.getBlockAt(0, 65, 1).setType(Material.TORCH);
        world.getBlockAt(5, 64, 0).setType(Material.STONE);
    }

    private Material type(int x, int y, int z) {
        return world.getBlockAt(x, y, z).getType();
    }

    /** A trident from the shooter, launched and then hitting at (0.5, 65, 0.5), beside the blocks. */
    private Trident throwAndHit(ProjectileSource shooter) {
        Trident trident = (Trident) world.spawnEntity(new Location(world, 0.5, 65, 0.5), EntityType.TRIDENT);
        trident.setShooter(shooter);
        // Launch is fired before hit, the order a server uses for a thrown trident.
        Bukkit.getPluginManager().callEvent(new ProjectileLaunchEvent(trident));
        Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(trident));
        return trident;
    }

    @Test
    void aPermittedPlayersTridentBlowsUpTheBlocksAndThrowsTheSolidOnesOnce() {
        // Three nearby blocks blow up but only stone and dirt are thrown, so there are two falling
        // blocks, each keeping its data value (stone 1, dirt 0).
        Trident trident = throwAndHit(Bukkit.getPlayer("Steve"));
        assertEquals(Material.AIR, type(0, 64, 0));
        assertEquals(Material.AIR, type(1, 64, 0));
        assertEquals(Material.AIR, type(0, 65, 1));
        assertEquals(Material.STONE, type(5, 64, 0));

        List<FallingBlock> falling = world.getEntitiesByClass(FallingBlock.class);
        assertEquals(2, falling.size());
        for (FallingBlock block : falling) {
            assertEquals(block.getMaterial() == Material.STONE ? 1 : 0, block.getBlockData());
            Vector velocity = block.getVelocity();
            // Each velocity part must lie between 0 and 1/1.4, about 0.71.
            for (double part : new double[] {velocity.getX(), velocity.getY(), velocity.getZ()}) {
                assertTrue(part >= 0 && part <= 1 / 1.4, "velocity part " + part);
            }
        }
        assertTrue(falling.get(0).getMaterial() != falling.get(1).getMaterial());

        // A second hit by the same trident must not explode again, so the replaced stone stays.
        world.getBlockAt(0, 64, 0).setType(Material.STONE);
        Bukkit.getPluginManager().callEvent(new ProjectileHitEvent(trident));
        assertEquals(Material.STONE, type(0, 64, 0));
    }

    @Test
    void tridentsOfOthersDoNotExplode() {
        // Alex's trident and one with no shooter both leave the stone in place.
        throwAndHit(Bukkit.getPlayer("Alex"));
        throwAndHit(null);
        assertEquals(Material.STONE, type(0, 64, 0));
    }

    @Test
    void otherExplosionsAreLeftToTheServer() {
        // An explosion that is not a trident's still clears the stone through the server, but no
        // falling blocks appear.
        world.createExplosion(new Location(world, 0.5, 65, 0.5), 2, false);
        assertEquals(Material.AIR, type(0, 64, 0));
        assertEquals(0, world.getEntitiesByClass(FallingBlock.class).size());
    }
}
