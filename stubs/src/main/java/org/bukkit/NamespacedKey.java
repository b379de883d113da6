// Stand-in (stubs/) for a key named by a plugin; the stand-in server only passes it around.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Both arguments are ignored; Bukkit keeps them and rejects invalid keys.
 */
public class NamespacedKey {

    public NamespacedKey(JavaPlugin plugin, String key) {
    }
}
