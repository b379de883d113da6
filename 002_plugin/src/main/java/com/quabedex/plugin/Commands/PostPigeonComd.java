/*
 * Handles the plugin's admin command. With no arguments it shows a one-line help. With "reload" it
 * rereads the config file, rebuilds ConfigManager from it and reloads the language messages. Any
 * other argument does nothing but still returns true, so Bukkit shows no usage text.
 */
package com.quabedex.plugin.Commands;

import com.quabedex.plugin.PP;
import com.quabedex.plugin.utils.Common;
import com.quabedex.plugin.utils.ConfigManager;
import com.quabedex.plugin.utils.Language;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PostPigeonComd implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			System.out.println(Language.ONLY_PLAYERS.toString());
			return false;
		}

		Player p = (Player) sender;
		
		if (!p.hasPermission("postpigeon.help")) {
			Common.markError(p, Language.NO_PERMISSION.toString());
			return false;
		}
		
		if (args.length == 0) {
			Common.tell(p, "&aPostPigeon", "&e/pp reload&7 - reload the config");
		} else if (args.length == 1) {
			if (args[0].equalsIgnoreCase("reload")) {
				// Order matters: reloadConfig must run first so getConfig returns fresh values,
				// and ConfigManager must be rebuilt before loadLanguage because loadLanguage reads
				// ConfigManager.languageFile.
				PP.getInstance().reloadConfig();
				new ConfigManager(PP.getInstance().getConfig());
				PP.getInstance().loadLanguage();
				
				Common.tell(p, "&aPostPigeon&7 config reloaded!");
			}
		}
		
		return true;
	}
}
