/*
 * Starts a server in a temporary folder with the plugin loaded from target/classes, then drives it
 * through commands, storms and ticks and checks chat, console output, health and weather. Each
 * test calls start first; start may write config.yml beforehand and then reassigns the shared
 * server, world and player fields, so a second start in one test points them at the new server.
 * Console output is caught by swapping System.out.
 */
package com.quabedex.plugin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/** Drives AcidRain as the stand-in server loads it from target/classes: commands, events, ticks and the world. */
class AcidRainTest {

    /**
     * JUnit gives each test a new empty directory as the server folder, so config files never
     * carry over between tests.
     */
    @TempDir
    File folder;
    Server server;
    World world;
    Player steve, alex;

    /** Starts the server; config lines, when given, are written to plugins/AcidRain/config.yml first. */
    private void start(String... config) throws Exception {
        // The file is written before Server.start because the plugin reads it while enabling; with
        // no lines an existing file is kept, and the first test's later restarts rely on that.
        if (config.length > 0) write(config);
        server = Server.start(folder, "target/classes");
        world = Bukkit.getWorlds().get(0);
        steve = Bukkit.getPlayer("Steve");
        alex = Bukkit.getPlayer("Alex");
    }

    private File write(String... config) throws Exception {
        File file = new File(folder, "plugins/AcidRain/config.yml");
        // mkdirs is needed when no server has made the plugin folder yet; Files.write then
        // truncates, so only the given lines remain.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.asList(config));
        return file;
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    private static String console(Executable action) throws Throwable {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // The finally block puts the old stream back even if the action throws.
        try {
            action.execute();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void enableWritesConfigReadsItOverDefaultsClampsAndTicks() throws Throwable {
        // On the first start no file exists, so the plugin must write its bundled config.yml byte
        // for byte.
        start();
        File config = new File(folder, "plugins/AcidRain/config.yml");
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), Files.readAllBytes(config.toPath()));

        write("check_delay: 50", "acid_by_chance:", "  always_acid: true");
        String printed = console(() -> start());
        assertTrue(printed.contains("Warning: AcidRain configuration 'check_delay' cannot be more than 20."));
        // acid_in_percent comes from the jar's file, so it needs no clamping.
        assertFalse(printed.contains("'acid_in_percent'"));
        // With check_delay clamped to 20 and acid forced, tick 1 costs 2 health (20 to 18), ticks
        // 2 to 20 cost nothing and tick 21 costs 2 more (16).
        world.setStorm(true);
        ticks(1);
        assertEquals(18, steve.getHealth());
        ticks(19);
        assertEquals(18, steve.getHealth());
        ticks(1);
        assertEquals(16, steve.getHealth());

        // Clamping works from below too: a delay of 0 becomes 1 and a chance of 101 becomes 100.
        write("check_delay: 0", "acid_by_chance:", "  acid_in_percent: 101");
        printed = console(() -> start());
        assertTrue(printed.contains("'check_delay' is automatically set to 1"));
        assertTrue(printed.contains("'acid_in_percent' is automatically set to 100"));
    }

    @Test
    void helpForNoUnknownOrHelpArgumentAndRefusalWithoutPermission() throws Exception {
        start();
        // No argument, help and an unknown argument all show the help, and the acidrain label acts
        // like ar.
        for (String line : new String[] {"/ar", "/ar help", "/acidrain whatever"}) {
            steve.getMessages().clear();
            server.dispatchCommand(steve, line);
            assertTrue(steve.getMessages().contains("chat: /ar acidrain - start acid rain"), line);
            assertTrue(steve.getMessages().stream().anyMatch(m -> m.startsWith("component: ") && m.contains("https://ypte.org.uk/donate")), line);
        }
        // Without the permission the whole list is exactly the refusal, the error note and the
        // usage line, in that order.
        server.dispatchCommand(alex, "/ar");
        assertEquals(Arrays.asList("chat: [AcidRain]: You do not have permission to execute this command!", "note: PIANO A#0",
                "chat: /ar [help|reload|rain|acidrain]"), alex.getMessages());
    }

    @Test
    void reloadReadsTheChangedFile() throws Exception {
        start();
        // Reload must pick up disable: true written after start, so acidrain then refuses and no
        // storm begins.
        write("disable: true");
        server.dispatchCommand(steve, "/ar reload");
        assertTrue(steve.getMessages().contains("chat: [AcidRain]: Config has been reloaded!"));
        server.dispatchCommand(steve, "/ar acidrain");
        assertTrue(steve.getMessages().contains("chat: [AcidRain]: AcidRain is disabled in config, can not apply acid rain!"));
        assertFalse(world.hasStorm());
    }

    @Test
    void rainStartsAStormWithoutAcid() throws Exception {
        // Even with always_acid set, a storm from /ar rain never hurts: 40 ticks pass and Steve
        // stays at 20.
        start("acid_by_chance:", "  always_acid: true");
        server.dispatchCommand(steve, "/ar rain");
        assertTrue(world.hasStorm());
        ticks(40);
        assertEquals(20, steve.getHealth());
    }

    @Test
    void acidRainStartsAnAcidStorm() throws Exception {
        start();
        server.dispatchCommand(steve, "/ar acidrain");
        assertTrue(steve.getMessages().contains("chat: [AcidRain]: acid rain should appear!"));
        assertTrue(world.hasStorm());
        ticks(1);
        assertEquals(18, steve.getHealth());
    }

    @Test
    void acidSparesTheRoofedTheSafeAndTheNether() throws Exception {
        start();
        World nether = server.createWorld("nether", World.Environment.NETHER);
        Player inNether = server.addPlayer("Nether", false, new Location(nether, 0.5, 64, 0.5));
        nether.setStorm(true);
        Player safe = server.addPlayer("Safe", false, new Location(world, 6.5, 64, 0.5));
        safe.setPermission("acidrain.safety", true);
        world.getBlockAt(0, 63, 0).setType(Material.STONE);
        world.getBlockAt(3, 70, 0).setType(Material.STONE);

        // Only Steve loses health; Alex, the acidrain.safety holder and the nether player, whose
        // world also storms, keep 20.
        server.dispatchCommand(steve, "/ar acidrain");
        ticks(1);
        assertEquals(18, steve.getHealth());
        assertEquals(20, alex.getHealth());
        assertEquals(20, safe.getHealth());
        assertEquals(20, inNether.getHealth());

        // The acid storm survives the reload: 20 ticks later Steve goes from 18 to 16 and the
        // others stay at 20.
        write("acid_damage_mobs: true");
        server.dispatchCommand(steve, "/ar reload");
        ticks(20);
        assertEquals(16, steve.getHealth());
        assertEquals(20, safe.getHealth());
        assertEquals(20, alex.getHealth());
        assertEquals(20, inNether.getHealth());
    }

    @Test
    void stormsRollForAcidAndItsEndEndsAcidAndForcedModes() throws Exception {
        // With check_delay 1 and a 50 percent chance, 100 plain storms and 200 storms that follow
        // an ended forced one should give about 50 and 100 acid ones; the bounds allow 25 to 75
        // and 60 to 140.
        start("check_delay: 1", "acid_by_chance:", "  acid_in_percent: 50");
        int[] acid = new int[2];
        for (int i = 0; i < 300; i++) {
            // Two storms in three follow a storm that /ar rain or /ar acidrain forced and that has ended.
            if (i % 3 > 0) {
                server.dispatchCommand(steve, i % 3 == 1 ? "/ar rain" : "/ar acidrain");
                world.setStorm(false);
            }
            // Each storm gets a new full-health player, so that player's broadcast and health
            // speak for that storm alone.
            Player player = server.addPlayer("Player" + i, false, new Location(world, 9.5, 64, 0.5));
            world.setStorm(true);
            ticks(1);
            boolean broadcast = player.getMessages().contains("chat: [AcidRain]: Acid rain is falling, find shelter!");
            assertEquals(broadcast, player.getHealth() < 20, "storm " + i);
            if (broadcast) acid[i % 3 > 0 ? 1 : 0]++;
            world.setStorm(false);
        }
        assertTrue(acid[0] > 25 && acid[0] < 75, acid[0] + " of 100 storms were acid");
        assertTrue(acid[1] > 60 && acid[1] < 140, acid[1] + " of 200 storms after forced ones were acid");
    }

    @Test
    void consoleIsRefused() throws Throwable {
        start();
        // The console gets the player-only message on System.out and no storm starts.
        String printed = console(() -> server.dispatchCommand(server.getConsoleSender(), "/ar rain"));
        assertTrue(printed.contains("You must be a player to execute this command!"));
        assertFalse(world.hasStorm());
    }
}
