/*
 * When preventPlantingCorn is on, cancels a block placement if the held item's display name equals
 * the colorized corn name, and tells the player the item can't be placed.
 */
package com.quabedex.plugin.Listener;

import com.quabedex.plugin.utils.Common;
import com.quabedex.plugin.utils.ConfigManager;
import com.quabedex.plugin.utils.Language;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockPlacerListener implements Listener {

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if(ConfigManager.preventPlantingCorn) {
            try {
                // An item with no meta or no name throws on this call chain. The catch below lets
                // such placements go ahead unchanged.
                if (e.getItemInHand().getItemMeta().getDisplayName().equals(Common.colorize(ConfigManager.cornName))) {
                    e.setCancelled(true);
                    Common.tell(e.getPlayer(), Language.CANT_PLACE_ITEM.toString());
                }
            } catch (NullPointerException ex) {
                // Item without meta or display name
            }

        }
    }
}
