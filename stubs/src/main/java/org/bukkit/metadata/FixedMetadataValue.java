// Stand-in (stubs/) for a metadata value fixed when it is made.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue extends MetadataValue {

    public FixedMetadataValue(JavaPlugin owner, Object value) {
        // Value dropped; Bukkit keeps it.
        super(owner);
    }
}
