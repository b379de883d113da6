// Stand-in (stubs/) for an inventory that a player has open.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

/**
 * Concrete here; Bukkit's InventoryView cannot be instantiated directly.
 */
public class InventoryView {

    private final Player player;
    private final Inventory top;
    private ItemStack cursor;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack item) {
        cursor = item;
    }

    public String getTitle() {
        return top.getTitle();
    }
}
