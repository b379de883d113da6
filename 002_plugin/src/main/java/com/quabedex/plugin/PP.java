/*
 * Main plugin class. onEnable stores the singleton, loads the config and the language messages,
 * registers the commands, tab completer and listeners, rebuilds pigeon inventories from parrot
 * equipment, and registers the corn recipe when enabled. onDisable copies inventory slots 0–5 of
 * each tracked parrot into its equipment with zero drop chance, so the items stay on the entity
 * across restarts for onEnable to read back. ParrotGUI.invs maps parrot UUIDs to 9-slot
 * inventories, which getInventory creates on demand.
 */
package com.quabedex.plugin;

import com.quabedex.plugin.Commands.GetSeed;
import com.quabedex.plugin.Commands.PigeonCmd;
import com.quabedex.plugin.Commands.Post;
import com.quabedex.plugin.Commands.PostPigeonComd;
import com.quabedex.plugin.Commands.UnTameCmd;
import com.quabedex.plugin.Items.Seed;
import com.quabedex.plugin.Listener.BlockPlacerListener;
import com.quabedex.plugin.Listener.ParrotGUI;
import com.quabedex.plugin.utils.Common;
import com.quabedex.plugin.utils.ConfigManager;
import com.quabedex.plugin.utils.Language;
import com.quabedex.plugin.utils.Metrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Parrot.Variant;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class PP extends JavaPlugin {
	
	/**
	 * Set in onEnable and cleared in onDisable, so getInstance returns null outside that window.
	 */
	private static PP instance;
	
	/**
	 * Maps each Language key to its message text; loadLanguage fills it from the language file.
	 */
	public HashMap<Language, String> chosenWords = new HashMap<>();
	
	@Override
	public void onEnable() {
		
		instance = this;
		
		// saveDefaultConfig keeps an existing config file and only writes the bundled one when
		// none exists.
		saveDefaultConfig();
		new ConfigManager(getConfig());
		
		// Must follow the ConfigManager setup, since loadLanguage reads
		// ConfigManager.languageFile.
		loadLanguage();
		
		getCommand("post").setExecutor(new Post());
		getCommand("corn").setExecutor(new GetSeed());
		getCommand("untame").setExecutor(new UnTameCmd());
		getCommand("postpigeon").setExecutor(new PostPigeonComd());
		getCommand("pigeon").setExecutor(new PigeonCmd());
		// The tab completer is a second PigeonCmd instance; the class has no fields, so both
		// instances behave the same.
		getCommand("pigeon").setTabCompleter(new PigeonCmd());
		
		new Metrics(this);
		
		Bukkit.getPluginManager().registerEvents(new ParrotGUI(), this);
		
		Bukkit.getPluginManager().registerEvents(new BlockPlacerListener(), this);
		
		for (World w : Bukkit.getWorlds()) {
			for (Entity en : w.getEntities()) {
				if (en instanceof Parrot) {
					Parrot p = (Parrot) en;
					// Only parrots whose name is exactly the colorized "&7Pigeon" count, which is
					// the name PigeonCmd gives.
					if (p.getCustomName() == null || !p.getCustomName().equals(Common.colorize("&7Pigeon")))
						continue;
					// getInventory creates and registers the inventory with its blocked panes if
					// none exists yet.
					Inventory i = getInventory(p);
					EntityEquipment e = p.getEquipment();
					// Each piece goes back to the slot that onDisable wrote it from.
					i.setItem(0, e.getHelmet());
					i.setItem(1, e.getChestplate());
					i.setItem(2, e.getLeggings());
					i.setItem(3, e.getBoots());
					i.setItem(4, e.getItemInMainHand());
					i.setItem(5, e.getItemInOffHand());
					ParrotGUI.invs.put(p.getUniqueId(), i);
				}
			}
		}
		
		// Controlled by the craftCorn setting from the config.
		if (ConfigManager.craftCorn)
			registerRecipe();
		
		System.out.println("PostPigeon has been enabled!");
	}
	
	public void loadLanguage() {
		// Clearing first means a reload drops messages that are no longer in the file.
		if (!chosenWords.isEmpty()) {
			chosenWords.clear();
		}
		
		// Copies the bundled lang-en.yml under the configured name only when that file is absent.
		// For example, a missing "lang-de.yml" starts with English text, and an existing custom
		// file is left unchanged.
		saveLanguageFile(ConfigManager.languageFile, "lang-en.yml");
		
		
		File file = new File(getDataFolder() + "/Language/" , ConfigManager.languageFile);
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);
		ArrayList<Language> outdatedWords = new ArrayList<>();
		// Each key with no string in the file is collected so it can be filled in below.
		for (Language lang : Language.values()) {
			String s = configuration.getString(lang.getPath());
			if (s == null) {
				outdatedWords.add(lang);
			} else {
				chosenWords.put(lang, s);
			}
		}
		
		if (outdatedWords.isEmpty())
			return;
		
		// Fill missing entries from a temporary copy of the bundled default language file
		saveLanguageFile("temp.yml", "lang-en.yml");
		
		File tempFile = new File(getDataFolder() + "/Language/" , "temp.yml");
		YamlConfiguration tempConfiguration = YamlConfiguration.loadConfiguration(tempFile);
		
		// Each missing key found in the defaults goes into chosenWords and into the user's file. A
		// key that is absent from the defaults as well stays out of chosenWords.
		for (Language lang : outdatedWords) {
			String s = tempConfiguration.getString(lang.getPath());
			if (s == null) {
				s = "&cWoops, this message seems to have no default. Please contact the creator of PostPigeon here: https://support.example/postpigeon";
			} else {
				chosenWords.put(lang, s);
				configuration.set(lang.getPath(), s);
			}
		}
		
		try {
			// Saving writes the filled-in keys to the file, so the next load finds them.
			configuration.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(!tempFile.delete())
			System.out.println("ATTENTION: File temp.yml could not be removed!");
	}
	
	/**
	 * resourcePath is the output file name under Language/, and name is the bundled resource
	 * copied into it. The resource is copied in 1024-byte chunks.
	 */
	public void saveLanguageFile(String resourcePath, String name) {
		File outFile = new File(getDataFolder() + "/Language/", resourcePath);
		File outDir = new File(getDataFolder() + "/Language/");
		
		if (outFile.exists()) {
			System.out.println("Returning on: " + resourcePath);
			return;
		}

		if (!outDir.exists())
			outDir.mkdirs();

		InputStream input = getResource(name);

		try {
			FileOutputStream out = new FileOutputStream(outFile);
			
			byte[] buf = new byte[1024];
			int len;
			while ((len = input.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			out.close();
			input.close();

		} catch (IOException e) {
			System.out.println("Could not save language file!");
		}
	}

	@Override
	public void onDisable() {
		for (World w : Bukkit.getWorlds()) {
			for (Entity en : w.getEntitiesByClass(Parrot.class)) {
				Parrot p = (Parrot) en;
				// Skips parrots that never got an inventory registered in invs.
				if (!ParrotGUI.invs.containsKey(p.getUniqueId())) continue;
				Inventory i = getInventory(p);
				EntityEquipment e = p.getEquipment();
				// Slots 0–5 go to helmet, chestplate, leggings, boots, main hand and off hand, the
				// reverse of the mapping in onEnable.
				e.setHelmet(i.getItem(0));
				e.setChestplate(i.getItem(1));
				e.setLeggings(i.getItem(2));
				e.setBoots(i.getItem(3));
				e.setItemInMainHand(i.getItem(4));
				e.setItemInOffHand(i.getItem(5));
				// A zero drop chance keeps the stored items from dropping when the parrot dies.
				e.setHelmetDropChance(0.0F);
				e.setChestplateDropChance(0.0F);
				e.setLeggingsDropChance(0.0F);
				e.setBootsDropChance(0.0F);
				e.setItemInMainHandDropChance(0.0F);
				e.setItemInOffHandDropChance(0.0F);
			}
		}
		instance = null;
	}
	
	public static PP getInstance() {
		return instance;
	}
	
	private void registerRecipe() {
		// A shapeless recipe turning one wheat into Seed.getSeed(), keyed "postpigeon_corn" under
		// this plugin's namespace.
		ShapelessRecipe recipe = new ShapelessRecipe(new NamespacedKey(this, "postpigeon_corn"), Seed.getSeed());
		recipe.addIngredient(Material.WHEAT);
		getServer().addRecipe(recipe);
	}
	
	/**
	 * Returns the registered inventory, or creates one in which slots 0–5 hold items and slots 6–8
	 * are filled with a blocked pane colored by the parrot's variant.
	 */
	public Inventory getInventory(Parrot p) {
		Inventory i = ParrotGUI.invs.get(p.getUniqueId());
		if (i == null) {
			i = Bukkit.createInventory(null, 9, Common.colorize(Language.PIGEON_GUI.toString()));
			
			Variant variant = p.getVariant();
			
			ItemStack pane = null;
			
			
			// Each variant selects a number that createItem turns into a pane. For example, BLUE
			// gives 11, which becomes a STAINED_GLASS_PANE with data 11 on 1.12 and
			// BLUE_STAINED_GLASS_PANE otherwise.
			if (variant == Variant.CYAN) {
				pane = createItem(9);
			}
			
			if (variant == Variant.BLUE) {
				pane = createItem(11);
			}
			
			if (variant == Variant.GRAY) {
				pane = createItem(8);
			}
			
			if (variant == Variant.GREEN) {
				pane = createItem(5);
			}
			
			if (variant == Variant.RED) {
				pane = createItem(14);
			}
			
			// Copies the pane so the display name is set on the copy before it is placed in the
			// three slots.
			ItemStack item = new ItemStack(pane);
			ItemMeta meta = item.getItemMeta();
			meta.setDisplayName(Common.colorize(Language.BLOCKED_SLOT.toString()));
			item.setItemMeta(meta);
			for (int slot = 6; slot < 9; slot++) {
				i.setItem(slot, item);
			}
			ParrotGUI.invs.put(p.getUniqueId(), i);
			return i;
		} else {
			return i;
		}
	}
	
	private ItemStack createItem(int color) {
		ItemStack item;
		// A server version string containing "1.12" gets the single pane material with a data
		// value; other versions look up the per-color material by name at runtime.
		if(Bukkit.getVersion().contains("1.12")) {
			item = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)color);
		} else {
			if(color == 9) {
				item = new ItemStack(Material.valueOf("CYAN_STAINED_GLASS_PANE"));
			} else if(color == 11) {
				item = new ItemStack(Material.valueOf("BLUE_STAINED_GLASS_PANE"));
			} else if(color == 8) {
				item = new ItemStack(Material.valueOf("GRAY_STAINED_GLASS_PANE"));
			} else if(color == 5) {
				item = new ItemStack(Material.valueOf("GREEN_STAINED_GLASS_PANE"));
			} else {
				item = new ItemStack(Material.valueOf("RED_STAINED_GLASS_PANE"));
			}
		}	
		
		return item;
	}
}
