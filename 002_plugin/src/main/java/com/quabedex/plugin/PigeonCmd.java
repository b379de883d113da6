package com.quabedex.plugin;

import com.quabedex.plugin.utils.Common;

import org.bukkit.Particle;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;

/*
When a player runs this command it will summon a pigeon
*/
public class PigeonCmd implements CommandExecutor {

    /**
     * Returns true after a successful spawn, false on every other path.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only players can run this command as console can't be owner or spawn entities
        if (!(sender instanceof Player)) {
            // This goes to the server log through System.out, not back to the sender.
            System.out.println("Only players can run this command");
            return false;
        }
        // The cast is safe only because of the instanceof check just above.
        Player player = (Player) sender;

        //Player must have permission to run this command
        if (!player.hasPermission("postpigeon.pigeon")) {
            Common.markError(player, "&cYou don't have permission to perform this command!");
            return false;
        }

        // If no color is given it will spawn a parrot with the default variant aka "Pigeon"
        if (args.length == 0) {
            //Create a pigeon (Parrot) at the player position and change it's name to "Pigeon"
            Parrot p = (Parrot) player.getWorld().spawnEntity(player.getLocation(), EntityType.PARROT);
            // No setVariant call here, so the parrot keeps whatever variant the spawn gave it.
            p.setCustomName(Common.colorize("&7Pigeon"));

            //Spawns some hearts at the pigeon
            p.getWorld().spawnParticle(Particle.HEART, p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), 50, 0D, 0D, 0D);

            //Set the owner to the player who ran the command to make it follow them
            p.setOwner(player);

            //Make the name visible instead of when you point at it like mobs
            p.setCustomNameVisible(true);

            //Tell the player
            Common.tell(player, "&7Spawning a &apigeon&7..");

            //Person ran the command, spawned a Pigeon
            return true;
        }

        // The command was given a color, it's prob something like red/green/blue etc
        if (args.length == 1) {

            //Check if the color passed is a valid Parrot type e.g. RED, GREEN, BLUE, CYAN, GRAY
            try {
                // this valueOf will break if not valid color e.g. PUPPLEPIGEON is not a parrot type so it would fail
                Parrot.Variant v = Parrot.Variant.valueOf(args[0].toUpperCase());

                //Create a pigeon (Parrot) at the player position and change it's name to "Pigeon"
                Parrot p = (Parrot) player.getWorld().spawnEntity(player.getLocation(), EntityType.PARROT);

                //Give the right color based on what they picked
                p.setVariant(v);

                //Name it "Pigeon"
                p.setCustomName(Common.colorize("&7Pigeon"));

                //Spawns some hearts at the pigeon
                p.getWorld().spawnParticle(Particle.HEART, p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ(), 50, 0D, 0D, 0D);

                //Set the owner to the player who ran the command
                p.setOwner(player);
                // Without this the name only shows when a player looks straight at the parrot.
                p.setCustomNameVisible(true);
                // Echoes args[0] as typed, so "red" shows in lowercase even though the variant was
                // matched in uppercase.
                Common.tell(player, "&7Spawning a &a" + args[0] + " &7pigeon&7..");
                return true;

            } catch (IllegalArgumentException e) {
                // valueOf throws IllegalArgumentException for any name that isn't a Parrot.Variant
                // constant, so a bad color spawns nothing.
                Common.markError(player, "&c" + args[0] + " &7is not a valid pigeon type, values are RED, GREEN, BLUE, CYAN and GRAY");
            }
        }


        // Failed paths return false, so Bukkit also echoes the command's usage text to the sender
        // after handling. Two or more arguments reach here with no message and no pigeon spawned.
        return false;
    }
}
