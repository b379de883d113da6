/*
 * Handles the acidrain command for players only, dispatching on the first argument to show help,
 * reload the config, or start normal or acid rain in the sender's world by setting the plugin's
 * force flags before starting a storm. Missing permission triggers the shared error reply, and
 * unknown or absent arguments show help.
 */
package com.quabedex.plugin;

import com.quabedex.plugin.Utils.Common;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AcidRainCmd implements CommandExecutor {

	/**
	 * Captured when the class loads, which happens after onEnable has set the instance.
	 */
	private static final AcidRain plugin = AcidRain.getInstance();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;

			if (args.length == 0) {
				if (p.hasPermission("acidrain.help")) {
					sendHelpMessage(p);
					return true;
				} else {
					Common.markError(p);
				}
			} else if (args[0].equals("reload")) {
				if (p.hasPermission("acidrain.reload")) {
					plugin.reloadConfig();
					// Refresh the cached config field so loadARConfig reads the reloaded file
					// instead of the old object.
					plugin.config = plugin.getConfig();
					plugin.loadARConfig();
					Common.tell(p, "&e[AcidRain]&7: &7Config has been reloaded!");
					return true;
				} else {
					Common.markError(p);
				}
			} else if (args[0].equals("rain")) {
				if (p.hasPermission("acidrain.rain")) {
					plugin.forceacid = false;
					// forcedefault makes the weather listener skip the acid roll and the tick
					// handler skip damage until the weather clears.
					plugin.forcedefault = true;
					p.getWorld().setStorm(true);
					Common.tell(p, "&e[AcidRain]&7: normal rain should appear!");
					return true;
				} else {
					Common.markError(p);
				}
			} else if (args[0].equals("acidrain")) {
				if (p.hasPermission("acidrain.acidrain")) {
					if(plugin.disable) {
						Common.tell(p, "&e[AcidRain]&7: &cAcidRain is disabled in config, can not apply acid rain!");
					} else {
						plugin.forcedefault = false;
						// forceacid alone is enough for the tick handler to start damaging,
						// whatever the chance roll gives.
						plugin.forceacid = true;
						p.getWorld().setStorm(true);
						Common.tell(p, "&e[AcidRain]&7: acid rain should appear!");
					}
					return true;
				} else {
					Common.markError(p);
				}
			} else {
				if (p.hasPermission("acidrain.help")) {
					sendHelpMessage(p);
					return true;
				} else {
					Common.markError(p);
				}
			}
		} else {
			sender.sendMessage("You must be a player to execute this command!");
		}

		// Returning false after a refusal makes Bukkit also print the command's usage text.
		return false;
	}

	/**
	 * Sends players help message.
	 * @param p	the player to send the message to.
	 */
	private void sendHelpMessage(Player p) {
		Common.tell(p,

				"&7Thanks for installing &cAcidRain",
				"&c/ar help&7 - make this message appear",
				"&c/ar reload&7 - reload the config",
				"&c/ar rain&7 - make it rain normally",
				"&c/ar acidrain&7 - start acid rain");
		Common.inform(p);
	}
}
