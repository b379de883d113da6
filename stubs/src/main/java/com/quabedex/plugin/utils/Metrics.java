// Stand-in (stubs/) for the bStats metrics client that the author copied into PostPigeon: it takes the plugin and sends nothing.
package com.quabedex.plugin.utils;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin) {
    }
}
