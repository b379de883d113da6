// Stand-in (stubs/) for the Minecraft server and its org.bukkit.Server: no game, only the host's part that the plugins reach.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_13_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

    final List<World> worlds = new ArrayList<>();
    final List<Player> players = new ArrayList<>();
    private final List<ShapelessRecipe> recipes = new ArrayList<>();
    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(ChatColor.stripColor(message));
        }

        // Grants every permission, even one whose default is false; Bukkit's console lacks those
        // unless granted.
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** A server whose plugins keep their data in folder/plugins; it becomes the one that Bukkit serves. */
    public Server(File folder) {
        pluginManager = new PluginManager(new File(folder, "plugins"));
        Bukkit.setServer(this);
    }

    /** The start: world "world", the op Steve and Alex in it, then each plugin (jar or classes folder) loaded and enabled. */
    public static Server start(File folder, String... plugins) throws Exception {
        Server server = new Server(folder);
        World world = server.createWorld("world", World.Environment.NORMAL);
        server.addPlayer("Steve", true, new Location(world, 0.5, 64, 0.5));
        server.addPlayer("Alex", false, new Location(world, 3.5, 64, 0.5));
        for (String plugin : plugins) {
            server.getPluginManager().loadPlugin(new File(plugin));
        }
        return server;
    }

    /** Runs the plugins named on the command line; each line of standard input is a command that Steve types. */
    public static void main(String[] args) throws Exception {
        Server server = start(new File("."), args);
        Player steve = Bukkit.getPlayer("Steve");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        String end = new String("end of input");
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add(end);
        });
        reader.setDaemon(true);
        reader.start();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line == end) {
                    server.getPluginManager().disablePlugins();
                    return;
                }
                try {
                    if (!line.trim().isEmpty()) server.dispatchCommand(steve, line.trim());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            server.tick();
            Thread.sleep(50);
        }
    }

    public World createWorld(String name, World.Environment environment) {
        World world = new World(name, environment);
        worlds.add(world);
        return world;
    }

    public Player addPlayer(String name, boolean op, Location at) {
        Player player = new CraftPlayer(name, op, at);
        players.add(player);
        at.getWorld().entities.add(player);
        return player;
    }

    /** A line "/name args" from the sender goes to the executor of the command with that name or alias. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        Command command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** What the command's tab completer offers for the line typed so far, its last word perhaps empty. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        Command command = pluginManager.getCommand(words[0]);
        return command == null ? null : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /**
     * Returns nothing; Bukkit's addRecipe returns whether the recipe was added.
     */
    public void addRecipe(ShapelessRecipe recipe) {
        recipes.add(recipe);
    }

    public List<ShapelessRecipe> getRecipes() {
        return recipes;
    }

    /** One tick, 1/20 s. */
    public void tick() {
        scheduler.tick();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
