/*
 * Applies acid rain: each tick event damages exposed entities while acid rain is active, and
 * weather changes either roll whether a new storm is acid or reset the shared flags when it
 * clears.
 */
package com.quabedex.plugin;

import com.quabedex.plugin.Events.TickEvent;
import com.quabedex.plugin.Utils.Common;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class BukkitEvents implements Listener {

	private static final AcidRain plugin = AcidRain.getInstance();

	@EventHandler public void onTick(TickEvent e) {
		// Proceeds only when disable and forcedefault are false and at least one of forceacid,
		// always_acid or isAcidRaining is true; e.g. with only isAcidRaining true the last term is
		// true && false, so no early return.
		if(plugin.disable || plugin.forcedefault || !(plugin.forceacid || plugin.always_acid) && (plugin.always_acid || !plugin.isAcidRaining)) {
			return;
		} else {
			if (plugin.acid_damage_mobs) {
				// With mob damage on, every living entity is hit, players included, except players
				// with acidrain.safety.
				for (World world : Bukkit.getWorlds()) {
					if(isValid(world)) {
						for (LivingEntity en : world.getLivingEntities()) {
							if (en instanceof Player && ((Player) en).hasPermission("acidrain.safety"))
								continue;
							// An entity counts as exposed when its Y is at or above the highest
							// block in its column.
							if (world.getHighestBlockYAt(en.getLocation()) <= en.getLocation().getY())
								en.damage(2.0f);
						}
					}
				}
			} else {
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (!p.hasPermission("acidrain.safety")) {
						if (isValid(p.getWorld())) {
							if (p.getWorld().getHighestBlockYAt(p.getLocation()) <= p.getLocation().getY())
								p.damage(2.0f);
						}
					}
				}
			}
		}
	}

	@EventHandler public void weather(WeatherChangeEvent e) {
		if (!e.toWeatherState()) {
			plugin.isAcidRaining = false;
			plugin.forcedefault = false;
			plugin.forceacid = false;
		} else {
			if(plugin.forcedefault) {
				return;
			} else {
				// The roll gives 0..99, so the chance is acid_in_percent out of 100.
				if (!plugin.always_acid && Math.floor(Math.random() * 100) < plugin.acid_in_percent){
					if (plugin.toogle_message) {
						Bukkit.broadcastMessage(Common.colorize(plugin.acid_message));
					}

					plugin.isAcidRaining = true;
				}
			}
		}
	}

	/**
	 * @param w	The World to check against
	 * @return	If the world is valid.
	 */
	private boolean isValid(World w) {
		return w.hasStorm() && w.getEnvironment() == World.Environment.NORMAL;
	}
}
