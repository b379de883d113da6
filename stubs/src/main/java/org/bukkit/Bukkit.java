// Stand-in (stubs/) for the server API's static door to the one server.
package org.bukkit;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    static void setServer(Server running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static List<World> getWorlds() {
        return server.worlds;
    }

    public static List<Player> getOnlinePlayers() {
        return server.players;
    }

    /**
     * Exact name only here; Bukkit also matches a name prefix.
     */
    public static Player getPlayer(String name) {
        for (Player player : server.players) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    public static Player getPlayer(UUID id) {
        for (Player player : server.players) {
            if (player.getUniqueId().equals(id)) return player;
        }
        return null;
    }

    public static void broadcastMessage(String message) {
        server.getConsoleSender().sendMessage(message);
        for (Player player : server.players) {
            player.sendMessage(message);
        }
    }

    /**
     * Owner ignored and any size taken here; Bukkit keeps the holder and needs a multiple of 9.
     */
    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }

    /** The stand-in server plays the part of a Minecraft 1.13 server, whose CraftBukkit classes part 003 uses. */
    public static String getVersion() {
        return "stand-in (MC: 1.13)";
    }
}
