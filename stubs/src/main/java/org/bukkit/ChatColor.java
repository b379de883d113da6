// Stand-in (stubs/) for the server API's colour codes; the work is handed on to the chat components' ChatColor.
package org.bukkit;

public class ChatColor {

    public static String stripColor(String text) {
        return net.md_5.bungee.api.ChatColor.stripColor(text);
    }
}
