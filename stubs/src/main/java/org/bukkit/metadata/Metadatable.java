// Stand-in (stubs/) for what plugins can tag with metadata: entities and blocks.
package org.bukkit.metadata;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class Metadatable {

    private final Map<String, MetadataValue> metadata = new HashMap<>();

    public void setMetadata(String key, MetadataValue value) {
        // One value per key; Bukkit keeps one per plugin.
        metadata.put(key, value);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    /** Removes the value under the key if that plugin set it. */
    public void removeMetadata(String key, JavaPlugin owner) {
        MetadataValue value = metadata.get(key);
        if (value != null && value.getOwningPlugin() == owner) metadata.remove(key);
    }
}
