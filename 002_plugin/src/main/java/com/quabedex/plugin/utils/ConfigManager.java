/*
 * Reads the plugin config into static fields when constructed, so building a new instance replaces
 * the values every listener reads on its next event. Whitelist entries are parsed by exact
 * Material enum name. Unknown names are printed and skipped, so the list can be shorter than
 * configured.
 */
package com.quabedex.plugin.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager {


    public static boolean isPrivate;
    public static boolean craftCorn;
    public static boolean onlyWrittenBooks;
    public static boolean noFeatherDrops;
    public static boolean preventPlantingCorn;

    public static String cornName;
    public static String languageFile;

    public static List<String> lore;

    public static List<Material> whitelist;
    public static boolean whitelist_enabled;
    public static boolean whitelist_is_blacklist;

    public ConfigManager(FileConfiguration fc) {
        onlyWrittenBooks = fc.getBoolean("only_written_books");
        // A config that sets only_written_books to true triggers this warning, but the value is
        // still applied.
        if(onlyWrittenBooks) {
            System.out.println("[PostPigeon] Old config registered, please delete the old config and let it reset for new options!");
        }

        isPrivate = fc.getBoolean("private_pigeons");
        craftCorn = fc.getBoolean("taming.crafting");

        cornName = fc.getString("taming.name");
        lore = fc.getStringList("taming.lore");

        noFeatherDrops = fc.getBoolean("no_feather_drops");
        // The config key must use exactly this spelling for the option to be read.
        preventPlantingCorn = fc.getBoolean("prevet_planting_corn");

        languageFile = fc.getString("language_file");

        // A fresh list on each construction means a reload does not keep materials from an earlier
        // read.
        whitelist =  new ArrayList<Material>();
        whitelist_enabled = fc.getBoolean("whitelist.enable_whitelist");
        whitelist_is_blacklist = fc.getBoolean("whitelist.whitelist_is_blacklist");
        for(String matString: fc.getStringList("whitelist.whitelist")) {
            try {
                Material mat = Material.valueOf(matString);
                whitelist.add(mat);
            } catch (IllegalArgumentException | NullPointerException e) {
                System.out.println("Could not register '" + matString + "' as a valid Material! Make sure the material is for the right version!");
            }
        }
    }
}
