/*
 * Starts a posting session. The sender names an online player, the sender's UUID is mapped to that
 * player's UUID in ParrotGUI.blocked, and the RIGHTCLICK_PIGEON message is sent with the name
 * filled in. clearDelay then schedules a timeout that drops the entry if it is still present.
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

public class Post implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			System.out.println(Language.ONLY_PLAYERS.toString());
			return false;
		}
		
		Player player = (Player) sender;
		
		if (!player.hasPermission("postpigeon.post")) {
			Common.markError(player, Language.NO_PERMISSION.toString());
			return false;
		}
		
		if (args.length == 0) {
			Common.markError(player, Language.PLAYERNAME_REQUIRED.toString());
			return false;
		}
		
		Player tplayer = Bukkit.getPlayer(args[0]);
		if (args.length >= 2) {
			Common.markError(player, Language.TOO_MANY_ARGUMENTS.toString());
			return false;
		}
		
		if (tplayer == null) {
			Common.markError(player, Language.PLAYER_NOT_ONLINE_OR_DOESNT_EXIST.toString());
			return false;
		}
		
		// The map holds one target per sender, so a second post replaces the earlier target.
		ParrotGUI.blocked.put(player.getUniqueId(), tplayer.getUniqueId());
		
		Common.tell(player, Language.RIGHTCLICK_PIGEON.toString().replaceAll("%player%", tplayer.getName()));
		
		clearDelay(player,tplayer);
	
		return true;
	}

	/**
	 * Always returns false; the work happens in the scheduled task.
	 */
	public static boolean clearDelay(Player player, Player target) {
		
		// 200 ticks is about ten seconds at the normal 20 ticks per second. The task acts only if
		// the sender's key is still in blocked, so anything that removed it earlier suppresses the
		// timeout message.
		Bukkit.getScheduler().runTaskLater(PP.getInstance(), () -> {
			if(ParrotGUI.blocked.containsKey(player.getUniqueId())) {
				Common.markError(player, Language.WAITED_TOO_LONG_POSTING.toString());
				ParrotGUI.blocked.remove(player.getUniqueId());
			}	
			
		}, 200);
		
		return false;
	}
}
