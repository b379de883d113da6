/*
 * Plugin entry point that holds a static reference to itself for shared use and registers the
 * trident listener on enable.
 */
package com.quabedex.plugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class TridentPl extends JavaPlugin {

    private static TridentPl instance;

    @Override
    public void onEnable() {
        // Plugin startup logic
        this.instance = this;
        System.out.println("Trident Plugin ENABLED");
        // Must follow the assignment above, because constructing the listener first loads it and
        // reads the instance.
        Bukkit.getPluginManager().registerEvents(new ThrowListener(), this);
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        this.instance = null;
        System.out.println("Trident Plugin DISABLED");
    }

    public static TridentPl getInstance() {
        return instance;
    }
}
