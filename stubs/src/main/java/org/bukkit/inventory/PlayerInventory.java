// Stand-in (stubs/) for a player's inventory; its first slot is the main hand.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    public PlayerInventory() {
        super(36, "Inventory");
    }

    public ItemStack getItemInMainHand() {
        // Always slot 0; Bukkit uses the held slot.
        return getItem(0);
    }
}
