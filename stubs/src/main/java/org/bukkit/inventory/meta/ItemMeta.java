// Stand-in (stubs/) for an item's meta: its display name.
package org.bukkit.inventory.meta;

/**
 * A class here; Bukkit's ItemMeta is an interface.
 */
public class ItemMeta implements Cloneable {

    private String displayName;

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
