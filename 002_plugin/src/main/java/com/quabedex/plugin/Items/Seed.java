/*
 * Builds the taming item: one pumpkin-seed stack whose display name is the colorized corn name
 * from the config. Held items are matched against this exact display name.
 */
package com.quabedex.plugin.Items;

import com.quabedex.plugin.utils.Common;
import com.quabedex.plugin.utils.ConfigManager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Seed {

    public static ItemStack getSeed() {
        ItemStack item = new ItemStack(Material.PUMPKIN_SEEDS);
        ItemMeta meta = item.getItemMeta();

        meta.setDisplayName(Common.colorize(ConfigManager.cornName));
        item.setItemMeta(meta);

        return item;
    }
}
