/*
 * Puts a player into untaming mode by adding their UUID to ParrotGUI.untaming and sending the
 * RIGHTCLICK_TO_UNTAME message. A task scheduled 200 ticks later removes the UUID and reports a
 * timeout if it is still present. Players with a pending post in ParrotGUI.blocked are refused, so
 * this command never starts untaming during a post.
 */
package com.quabedex.plugin.Commands;

import com.quabedex.plugin.Listener.ParrotGUI;
import com.quabedex.plugin.PP;
import com.quabedex.plugin.utils.Common;
import com.quabedex.plugin.utils.Language;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnTameCmd implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			System.out.println(Language.ONLY_PLAYERS.toString());
			return false;
		}
		
		Player p = (Player) sender;
		
		if (!p.hasPermission("postpigeon.untame")) {
			Common.markError(p, Language.NO_PERMISSION.toString());
			return false;
		}
		
		if (ParrotGUI.blocked.containsKey(p.getUniqueId())) {
			Common.markError(p, Language.CANNOT_UNTAIME_WHILE_POSTING.toString());
			return false;
		}
		
		// The contains check keeps a repeated command from adding the UUID twice, though each call
		// still schedules another timeout.
		if (!ParrotGUI.untaming.contains(p.getUniqueId()))
			ParrotGUI.untaming.add(p.getUniqueId());
		Common.tell(p, Language.RIGHTCLICK_TO_UNTAME.toString());
		
		clearDelay(p);
		
		return true;
	}
		
	/**
	 * Always returns false. The scheduled task removes the player only if they are still untaming
	 * when it runs.
	 */
	public static boolean clearDelay(Player p) {
		
		Bukkit.getScheduler().runTaskLater(PP.getInstance(), () -> {
			if(ParrotGUI.untaming.contains(p.getUniqueId())) {
				Common.markError(p, Language.WAITED_TOO_LONG_UNTAMING.toString());
				ParrotGUI.untaming.remove(p.getUniqueId());
			}	
		}, 200);
		
		return false;
		
	}	
}
