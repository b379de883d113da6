/*
 * Hands the player the item built by Seed.getSeed, after refusing a console sender with a printed
 * line and a player without postpigeon.corn with the error message and note.
 */
package com.quabedex.plugin.Commands;

import com.quabedex.plugin.Items.Seed;
import com.quabedex.plugin.utils.Common;
import com.quabedex.plugin.utils.Language;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /corn gives the player the corn that tames a parrot into a pigeon.
 */
public class GetSeed implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if (!(sender instanceof Player)) {
			System.out.println(Language.ONLY_PLAYERS.toString());
			// Returning false lets the server send the command's usage line, if plugin.yml gives
			// one.
			return false;
		}

		Player player = (Player) sender;

		if (!player.hasPermission("postpigeon.corn")) {
			Common.markError(player, Language.NO_PERMISSION.toString());
			return false;
		}

		player.getInventory().addItem(Seed.getSeed());

		return true;
	}
}
