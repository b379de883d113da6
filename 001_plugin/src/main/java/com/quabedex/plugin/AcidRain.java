/*
 * Bootstraps the acid rain plugin: publishes itself through a static instance, loads and clamps
 * settings from the Bukkit config, registers the command and listener, then fires a custom tick
 * event on a repeating schedule. The public flags are shared state that the command writes and the
 * listener reads on each tick and weather change.
 */
package com.quabedex.plugin;

import com.quabedex.plugin.Events.TickEvent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class AcidRain extends JavaPlugin {

	/**
	 * Set first in onEnable because the command and listener classes copy it into static final
	 * fields when they load; onDisable clears it.
	 */
	private static AcidRain instance;
	/**
	 * Cached handle read by loadARConfig; the reload command reassigns it after reloadConfig so
	 * the loader sees the fresh file.
	 */
	FileConfiguration config = getConfig();

	public boolean disable, always_acid, acid_damage_mobs, toogle_message;
	public int check_delay;
	public double acid_in_percent;
	public String acid_message;

	/**
	 * isAcidRaining comes from the weather roll, the two force flags from the rain commands; all
	 * three are cleared when the weather turns clear.
	 */
	public boolean isAcidRaining = false;
	public boolean forcedefault = false;
	public boolean forceacid = false;

	@Override
	public void onEnable() {
		// Must come before the executor and listener are built below, or their static plugin
		// fields would hold null.
		instance = this;
		System.out.println("AcidRain plugin enabled");
		saveDefaultConfig();
		getConfig().options().copyDefaults();

		// register command
		getCommand("acidrain").setExecutor(new AcidRainCmd());
		loadARConfig();

		//creates timed event
		TickEvent event = new TickEvent();
		Bukkit.getPluginManager().registerEvents(new BukkitEvents(), this);
		BukkitScheduler scheduler = getServer().getScheduler();
		// The period is read once here, so a later reload may change check_delay but not this
		// task's interval; the first event fires with no delay.
		scheduler.scheduleSyncRepeatingTask(this, () -> Bukkit.getServer().getPluginManager().callEvent(event), 0L, check_delay);
	}


	/**
	* Loads config
	* Disables the plugin if loading fails
	*/
	public void loadARConfig() {
		try {
			disable = config.getBoolean("disable");
			check_delay = config.getInt("check_delay");
			always_acid = config.getBoolean("acid_by_chance.always_acid");
			acid_in_percent = config.getDouble("acid_by_chance.acid_in_percent");
			toogle_message = config.getBoolean("acid_by_chance.toogle_message");
			acid_message = config.getString("acid_by_chance.acid_message");
			acid_damage_mobs = config.getBoolean("acid_damage_mobs");

		} catch (Exception e) {
			// On a read failure the settings fall back to disabled values, which already lie
			// inside the ranges checked below.
			shutDown();
		}

		// vaildates config
		if (check_delay < 1) {
			System.out.println("Warning: AcidRain configuration 'check_delay' cannot be less than 1.");
			check_delay = 1;
			config.set("check_delay", 1);
			saveConfig();
			System.out.println("STATUS: Breach fixed, 'check_delay' is automatically set to 1");
		} else if (check_delay > 20) {
			System.out.println("Warning: AcidRain configuration 'check_delay' cannot be more than 20.");
			check_delay = 20;
			config.set("check_delay", 20);
			saveConfig();
			System.out.println("STATUS: Breach fixed, 'check_delay' is automatically set to 20");
		}

		// acid_in_percent is clamped to 1..100.
		if (acid_in_percent < 1) {
			System.out.println("Warning: AcidRain configuration 'acid_in_percent' cannot be less than 1, use 'disable' if you want to disable acid rain!");
			acid_in_percent = 1;
			config.set("acid_by_chance.acid_in_percent", 1);
			saveConfig();
			System.out.println("STATUS: Breach fixed, 'acid_in_percent' is automatically set to 1");
		} else if (acid_in_percent > 100) {
			System.out.println("Warning: AcidRain configuration 'acid_in_percent' cannot be more than 100, use 'always_acid' if you want to disable acid rain by chance!");
			acid_in_percent = 100;
			config.set("acid_by_chance.acid_in_percent", 100);
			saveConfig();
			System.out.println("STATUS: Breach fixed, 'acid_in_percent' is automatically set to 100");
		}
	}

	/**
	 * Does not unload the plugin; it sets disable, which makes the tick handler return at once.
	 */
	private void shutDown() {
		System.out.println("WARNING: There has been a problem with the AcidRain configuration, the plugin have been shut down via. config.");
		getLogger().info("There has been a problem with the configuration. DISABLING THE PLUGIN VIA. CONFIG!");
		disable = true;
		check_delay = 20;
		always_acid = false;
		acid_in_percent = 100;
		toogle_message = false;
		acid_damage_mobs = false;
		acid_message = "";
		System.out.println("STATUS: AcidRain has been shut down successfully.");
	}

	@Override
	public void onDisable() {
		instance = null;
		System.out.println("AcidRain plugin disabled");
	}

	public static AcidRain getInstance() {
		return instance;
	}
}
