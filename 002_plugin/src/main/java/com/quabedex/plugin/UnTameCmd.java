/*
 * Runs the untame command for players: after permission and posting checks, it adds the player's
 * UUID to the shared ParrotGUI.untaming collection so their next pigeon right-click untames it,
 * then schedules an expiry that removes them ten seconds later.
 */
package com.quabedex.plugin;

import com.quabedex.plugin.Listener.ParrotGUI;
import com.quabedex.plugin.utils.Common;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UnTameCmd implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            Common.log("You must be a player to execute this command!");
            return false;
        }

        Player p = (Player) sender;
        if (!p.hasPermission("postpigeon.untame")) {
            Common.markError(p, "&cYou don't have permission to perform this command!");
            return false;
        }

        // A player listed in ParrotGUI.blocked is refused, so untaming never starts while they are
        // posting.
        if (ParrotGUI.blocked.containsKey(p.getUniqueId())) {
            Common.markError(p, "&cYou cannot untame pigeons while posting!");
            return false;
        }

        // Checking first avoids a duplicate entry when the command is repeated.
        if (!ParrotGUI.untaming.contains(p.getUniqueId()))
            ParrotGUI.untaming.add(p.getUniqueId());
        Common.tell(p, "&7Right click a pigeon to &auntame&7 it!");
        // Each call schedules its own expiry, and a task from an earlier call still runs at its
        // own time.
        clearDelay(p);

        return true;
    }

    // Will clear the untame delay after 10s
    public static boolean clearDelay(Player p) {
        // 200 ticks at 20 ticks per second is 10 seconds, and the task does nothing if the UUID
        // was already removed.
        Bukkit.getScheduler().runTaskLater(PP.getInstance(), () -> {
            if (ParrotGUI.untaming.contains(p.getUniqueId())) {
                Common.markError(p, "&cYou have waited for too long, untaming has been cancelled!");
                ParrotGUI.untaming.remove(p.getUniqueId());
            }
        }, 200L);

        // The result is always false, and onCommand ignores it.
        return false;
    }

}
