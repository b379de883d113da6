// Stand-in (stubs/) for the event fired when a player clicks a slot of the inventory he has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {

    private final InventoryView view;
    private final int slot;

    public InventoryClickEvent(InventoryView view, int slot) {
        this.view = view;
        this.slot = slot;
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public ItemStack getCurrentItem() {
        // Top inventory only; Bukkit also reads the player's own slots.
        return view.getTopInventory().getItem(slot);
    }

    /** The item on the player's cursor, which a click on an empty slot puts there. */
    public ItemStack getCursor() {
        return view.getCursor();
    }
}
