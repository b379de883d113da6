// Stand-in (stubs/) for a metadata value, which knows the plugin that set it.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class MetadataValue {

    private final JavaPlugin owner;

    protected MetadataValue(JavaPlugin owner) {
        this.owner = owner;
    }

    public JavaPlugin getOwningPlugin() {
        return owner;
    }
}
