package com.quabedex.plugin.utils;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;

/**
 * Common methods used by multiple files.
 *
 */
public class Common {

	/**
	 * @param player	the player to send a message to.
	 * @param messages	the messages to send
	 */
	public static void tell(CommandSender player, String... messages) {
		for (String msg : messages) {
			// Each message is coloured and sent as its own line.
			tell(player, msg);
		}
	}

	/**
	 * @param player	the player to send a message to.
	 * @param message	the message to send
	 */
	public static void tell(CommandSender player, String message) {
		player.sendMessage(colorize(message));
	}

	/**
	 * @param message	the message for colouring.
	 */
	public static String colorize(String message) {
		// Turns & codes into section-sign codes: "&cNope" becomes "§cNope".
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	/**
	 * Sends players an error message with the denial note.
	 * @param p	the player to send the message to.
	 * @param message	the message to send
	 */
	public static void markError(Player p, String message) {
		tell(p, message);
		// Note.sharp(0, A) is A sharp in octave 0, which the test sees as A#0.
		p.playNote(p.getLocation(), Instrument.PIANO, Note.sharp(0, Note.Tone.A));
	}

	/**
	 * Sends players a message on the action bar.
	 * @param p	the player to send the message to.
	 * @param message	the message to send
	 */
	public static void sendBar(Player p, String message) {
		// The action bar takes components, so the coloured legacy text is converted first.
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(colorize(message)));
	}

	/**
	 * With private pigeons on, only the owner of the pigeon passes; anyone else is told it is private.
	 * @return	true if the player may use the pigeon.
	 */
	public static boolean privPigeonTest(Parrot p, Player player) {
		// With private pigeons on, the parrot must have an owner; owner and player are compared by
		// UUID.
		if (ConfigManager.isPrivate && !p.getOwner().getUniqueId().equals(player.getUniqueId())) {
			markError(player, Language.PIGEON_IS_PRIVATE.toString());
			return false;
		}
		return true;
	}

	/**
	 * @param message	the message for the console.
	 */
	public static void log(String message) {
		System.out.println(message);
	}
}
