/*
 * Handles the pigeon command for players. With no argument it spawns a parrot at the player, names
 * it "Pigeon", sets the player as its owner and plays 50 heart particles. With one argument it
 * first parses the argument as a parrot variant and applies it to the parrot. Tab completion
 * offers the variant names that match the typed prefix, and both paths first check the
 * postpigeon.pigeon permission.
 */
package com.quabedex.plugin.Commands;

import com.quabedex.plugin.utils.Common;
import com.quabedex.plugin.utils.Language;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;

public class PigeonCmd implements CommandExecutor, TabCompleter {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			// Console senders get the message on standard output, because there is no player to
			// send it to.
			System.out.println(Language.ONLY_PLAYERS.toString());
			return false;
		}
		
		Player player = (Player) sender;
		
		if (!player.hasPermission("postpigeon.pigeon")) {
			Common.markError(player, Language.NO_PERMISSION.toString());
			return false;
		}
		
		if (args.length == 0) {
			// With no argument the parrot keeps whatever variant the spawn gives it.
			Parrot p = (Parrot) player.getWorld().spawnEntity(player.getLocation(), EntityType.PARROT);
			p.setCustomName(Common.colorize("&7Pigeon"));
			p.getWorld().spawnParticle(Particle.HEART, p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), 50, 0.0, 0.0, 0.0); 
			p.setOwner(player);
			p.setCustomNameVisible(true);
			
			Common.tell(player, Language.SPAWNING_PIGEON.toString());
			return true;
			
		} else if (args.length == 1) {
			try {
				// Uppercasing lets "blue" match BLUE. An unknown name throws
				// IllegalArgumentException before anything is spawned, so a bad argument leaves no
				// parrot behind.
				Parrot.Variant v = Parrot.Variant.valueOf(args[0].toUpperCase());
				Parrot p = (Parrot) player.getWorld().spawnEntity(player.getLocation(), EntityType.PARROT);
				p.setVariant(v);
				p.setCustomName(Common.colorize("&7Pigeon"));
				p.getWorld().spawnParticle(Particle.HEART, p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), 50, 0.0, 0.0, 0.0); 
				p.setOwner(player);
				p.setCustomNameVisible(true);
				
				Common.tell(player, Language.SPAWNING_PIGEON_1ARG.toString().replaceAll("%arg%", args[0]));
				return true;
			} catch (IllegalArgumentException e) {
				Common.markError(player, Language.ILLEGAL_PIGEON_ARGUMENT_1ARG.toString().replace("%arg%", args[0]));
				return false;
			}
		}
		
			
		// Returning false with two or more arguments makes Bukkit show the command usage.
		return false;
    }
    
    @Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) throws IllegalArgumentException {
		if (!sender.hasPermission("postpigeon.pigeon")) {
			// A null result lets Bukkit fall back to its default completions.
			return null;
		}

		if (args.length == 1) {

			ArrayList<String> list = new ArrayList<>();
			for (Parrot.Variant v : Parrot.Variant.values()) {
				// Matching is by uppercase prefix, so "gr" yields GRAY and GREEN, and an empty
				// argument yields every variant.
				if (v.name().startsWith(args[0].toUpperCase())) {
					list.add(v.name());
				}
			}

			return list;

		}
		
		return null;
		
	}
}
