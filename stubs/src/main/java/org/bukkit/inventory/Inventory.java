// Stand-in (stubs/) for an inventory: numbered slots and a title.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        slots = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return slots.length;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /** Puts each item, null and AIR left out, into the first empty slot. */
    public void addItem(ItemStack... items) {
        // No stacking or leftovers; Bukkit merges stacks and returns leftovers.
        for (ItemStack item : items) {
            if (item == null || item.getType() == Material.AIR) continue;
            for (int slot = 0; slot < slots.length; slot++) {
                if (slots[slot] == null) {
                    slots[slot] = item;
                    break;
                }
            }
        }
    }
}
