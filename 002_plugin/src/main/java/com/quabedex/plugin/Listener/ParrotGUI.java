/*
 * Runs the pigeon mechanics for parrots whose custom name is exactly the colorized "&7Pigeon".
 * Right-clicking an untamed parrot while holding the corn-named item names it and makes the
 * clicker its owner. The owner's off-hand click then opens its inventory when sneaking. Otherwise
 * the click posts the pigeon to the recipient stored in blocked, or untames it if the owner is
 * listed in untaming. Shared static maps carry this state between events: this class only reads
 * entries from blocked and untaming and removes them. Pigeon inventory clicks are filtered by
 * blocked-slot items, the written-book rule and the whitelist or blacklist.
 */
package com.quabedex.plugin.Listener;

import com.quabedex.plugin.PP;
import com.quabedex.plugin.utils.Common;
import com.quabedex.plugin.utils.ConfigManager;
import com.quabedex.plugin.utils.Language;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Note;
import org.bukkit.Particle;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ParrotGUI implements Listener {

    private static ParrotGUI instance;

    /**
     * Keyed by parrot UUID. dropInv drops slots 0 to 5 of the stored inventory and then removes
     * the entry.
     */
    public static Map<UUID, Inventory> invs = new HashMap<>();
    /**
     * Maps a sender's UUID to a recipient's UUID. While an entry exists, the sender's next
     * off-hand click on their pigeon posts it, and flyParrot removes the entry.
     */
    public static Map<UUID, UUID> blocked = new HashMap<>();

    /**
     * Players whose next off-hand click on their pigeon untames it. unTameParrot removes them.
     */
    public static ArrayList<UUID> untaming = new ArrayList<>();

    public static ParrotGUI getInstance() { return instance; }


    @EventHandler
    public void ClickParrot(PlayerInteractEntityEvent e) {
        Entity entity = e.getRightClicked();
        Player player  = e.getPlayer();

        // A pigeon is recognised only by its exact colorized custom name, so a renamed parrot
        // skips every pigeon handler here.
        if(!entity.getType().equals(EntityType.PARROT)) return;
        if(entity.getCustomName() == null) return;
        if(!entity.getCustomName().equals(Common.colorize("&7Pigeon"))) return;

        Parrot p = (Parrot) e.getRightClicked();

        if(!p.isTamed()) return;
        // Only the off-hand firing of the event continues, so one click is acted on once rather
        // than once per hand.
        if(!e.getHand().equals(EquipmentSlot.OFF_HAND)) return;

        if(!Common.privPigeonTest(p, player)) {
            return;
        }

        // Sneaking takes priority: the inventory opens and any pending post or untame is left for
        // a later click.
        if(player.isSneaking()) {
            player.openInventory(PP.getInstance().getInventory(p));
            e.setCancelled(true);
            return;
        }

        // If the parrot is in blocked mode and the player has posted
        if(blocked.containsKey(player.getUniqueId())) {
            // Bukkit.getPlayer returns null for an offline recipient, who cannot be posted to.
            Player tp = Bukkit.getPlayer(blocked.get(player.getUniqueId()));
            // The blocked entry is kept, so a later click tries again once the recipient is
            // online.
            if(tp == null) {
                Common.markError(player, Language.PLAYER_NOT_ONLINE_OR_DOESNT_EXIST.toString());
                return;
            }
            flyParrot(player, tp, p);
        }

        // If the player wants to untame their parrot
        else if(untaming.contains(player.getUniqueId())) {
            // Reached only when no post is pending, so posting wins when a player is in both
            // blocked and untaming.
            unTameParrot(p, player);
            e.setCancelled(true);
        }
        return;
    }

    /**
     * Items are dropped first, while invs still holds this parrot. Clearing the owner and name
     * then makes the parrot fail every pigeon check.
     */
    private void unTameParrot(Parrot p, Player player) {
        dropInv(p);
        p.setOwner(null);
        p.setCustomName(null);
        p.setCustomNameVisible(false);
        Common.tell(player, Language.PIGEON_UNTAMED.toString());
        untaming.remove(player.getUniqueId());
    }

    /**
     * Handles the same click event as ClickParrot without a hand check, so re-clicking one's own
     * pigeon with corn only sets the same name and owner again. The corn item is not consumed.
     */
    @EventHandler
    public void tameParrot(PlayerInteractEntityEvent e) {
        Player player = e.getPlayer();
        if(!e.getRightClicked().getType().equals(EntityType.PARROT)) return;

        Parrot p = (Parrot) e.getRightClicked();

        // Returns for parrots tamed by other means and for other players' pigeons; untamed parrots
        // and the clicker's own pigeons go on to the corn check.
        if(p.isTamed() && (!p.getName().equals(Common.colorize("&7Pigeon")) || !p.getOwner().getUniqueId().equals(player.getUniqueId()))) return;


        if( player.getInventory().getItemInMainHand() != null
                && player.getInventory().getItemInMainHand().hasItemMeta()
                && player.getInventory().getItemInMainHand().getItemMeta().hasDisplayName()
                && player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equals(Common.colorize(ConfigManager.cornName))) {
            // Name and Tame
            p.setCustomName(Common.colorize("&7Pigeon"));
            // Fifty heart particles at the parrot's position, with zero spread on each axis.
            p.getWorld().spawnParticle(Particle.HEART, p.getLocation().getX(), p.getLocation().getY() , p.getLocation().getZ() , 50, 0,0,0);
            p.setOwner(player);
            p.setCustomNameVisible(true);
        }
    }

    /**
     * Posting hands the parrot to the recipient as its new owner and clears the pending entry. The
     * recipient gets an action-bar notice, and the sender gets a chat message plus a note played
     * at the recipient's location. Unsitting the parrot leaves it free to move.
     */
    public void flyParrot(Player from, Player to, Parrot p) {

        p.setOwner(to);

        Common.sendBar(to, Language.POST_FROM.toString().replaceAll("%player%", from.getName()));

        from.sendMessage(Common.colorize(Language.POST_TO.toString().replaceAll("%player%", to.getName())));

        from.playNote(to.getLocation(), Instrument.XYLOPHONE, Note.natural(1,Note.Tone.C));

        blocked.remove(from.getUniqueId());
        p.setSitting(false);
    }

    /**
     * Every dying parrot goes through dropInv, so a pigeon's stored items fall where it died.
     * Normal drops are cleared only when dropInv reports a pigeon and noFeatherDrops is on.
     */
    @EventHandler
    public void DeadParrot(EntityDeathEvent e) {
        if(e.getEntity() instanceof Parrot) {
            if(dropInv((Parrot) e.getEntity()) && ConfigManager.noFeatherDrops) {
                e.getDrops().clear();
            }
        }
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent e) {

        // Make sure its my inventory.
        if (!e.getView().getTitle().contains(ChatColor.stripColor(Common.colorize(Language.PIGEON_GUI.toString())))) {
            return;
        }

        // A click on an empty slot is checked against the item it puts there from the cursor.
        ItemStack item = e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR ? e.getCursor() : e.getCurrentItem();
        // Clicks that involve no item pass. Checks below also apply to items clicked in the
        // player's own inventory within this view.
        if(item == null || item.getType() == Material.AIR) {
            return;
        }

        // Items named like the blocked-slot text can never be moved.
        if( item.hasItemMeta()
                && item.getItemMeta().hasDisplayName()
                && item.getItemMeta().getDisplayName().equals(Common.colorize(Language.BLOCKED_SLOT.toString()))) {
            e.setCancelled(true);
            Common.sendBar((Player) e.getWhoClicked(), Language.CANT_CLICK_SLOT.toString());
            return;
        }

        // Make sure only written books can be sent
        if(ConfigManager.onlyWrittenBooks && item.getType() != Material.WRITTEN_BOOK) {
            e.setCancelled(true);
            Common.tell(e.getWhoClicked(), Language.ITEM_CANT_BE_SENT.toString());
            return;
        }

        // Whitelist Configuration
        if(!ConfigManager.whitelist_enabled) {
            return;
        }
        // Example: with whitelist [WRITTEN_BOOK] and blacklist mode off, a written book passes and
        // paper is cancelled. With blacklist mode on, the reverse happens.
        boolean contains = ConfigManager.whitelist.contains(item.getType());
        // If it's a blacklist then listed items cannot be sent
        if(ConfigManager.whitelist_is_blacklist && contains) {
            e.setCancelled(true);
            Common.tell(e.getWhoClicked(), Language.ITEM_CANT_BE_SENT.toString());
            return;
        }

        // If it's not a blacklist the item has to be listed
        if(!ConfigManager.whitelist_is_blacklist && !contains) {
            e.setCancelled(true);
            Common.tell(e.getWhoClicked(), Language.ITEM_CANT_BE_SENT.toString());
            return;
        }
    }

    /**
     * Returns true if the parrot had a stored inventory or still carries the pigeon name. Slot
     * contents drop as clones at a copy of the parrot's location, and the entry is removed so
     * nothing drops twice. An untamed parrot with no inventory returns false.
     */
    private boolean dropInv(Parrot p) {
        Inventory inv = invs.get(p.getUniqueId());
        Location loc = p.getLocation().clone();
        if(inv != null) {
            for (int slot = 0; slot < 6; slot++) {
                if (inv.getItem(slot) != null) {
                    loc.getWorld().dropItemNaturally(loc, inv.getItem(slot).clone());
                }
            }
            invs.remove(p.getUniqueId());
            return true;
        }

        if(p.getCustomName() != null) {
            if (p.getCustomName().equals(Common.colorize("&7Pigeon"))) {
                return true;
            }
        }

        return false;
    }
}
