package com.quabedex.plugin.Utils;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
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
		// Each message is colourised and sent as its own chat line.
		for (String msg : messages) {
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
		// '&' is the alternate code character, so "&c" becomes red.
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	/**
	 * True only for NORMAL worlds.
	 */
	public static Boolean getEnv(Player p) {
	    if(p.getWorld().getEnvironment() != World.Environment.NORMAL) {
	    	return false;
	    } else {
	    	return true;
	    }
	}

		/**
		 * Sends players error message.
		 * @param p	the player to send the message to.
		 */
		public static void markError(Player p) {
			tell(p, "&e[AcidRain]&7: &7You do &cnot&7 have permission to execute this command!");
			// The piano A-sharp at octave 0 gives audible feedback when a command is denied.
			p.playNote(p.getLocation(), Instrument.PIANO, Note.sharp(0, Note.Tone.A));
	}

		/**
		 * Sends players a clickable donation link.
		 * @param p	the player to send the message to.
		 */
		public static void inform(Player p) {
			String text = "click here to support education about acid rain!";
			// The grey "- " prefix is the parent component. Colour, hover and click are set on the
			// child, which is added through addExtra.
			TextComponent line = new TextComponent("- ");
			line.setColor(ChatColor.GRAY);
			ComponentBuilder hoverBuilder = new ComponentBuilder("Donate to  > YPTE <").color(ChatColor.YELLOW);
			TextComponent url = new TextComponent(text);
			url.setColor(ChatColor.GOLD);
			url.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hoverBuilder.create()));
			url.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://ypte.org.uk/donate"));
			line.addExtra(url);
			// This goes through the spigot() API, because plain sendMessage would drop the click
			// and hover events.
			p.spigot().sendMessage(line);
	}


}
