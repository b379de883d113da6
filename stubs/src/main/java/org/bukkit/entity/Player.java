// Stand-in (stubs/) for a player: every line he receives is printed and kept in order.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.projectiles.ProjectileSource;

public class Player extends LivingEntity implements CommandSender, ProjectileSource {

    private final String name;
    private final boolean op;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openView;
    private boolean sneaking;

    public Player(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    /** Grants (true) or refuses (false) a permission to this player alone. */
    public void setPermission(String permission, boolean value) {
        permissions.put(permission, value);
    }

    /** The player's own grant or refusal; else the plugin.yml default; else whether he is op. */
    @Override
    public boolean hasPermission(String permission) {
        Boolean own = permissions.get(permission);
        if (own != null) return own;
        String given = Bukkit.getPluginManager().getPermissionDefault(permission);
        if ("true".equals(given) || "false".equals(given)) return Boolean.parseBoolean(given);
        return "not op".equals(given) ? !op : op;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory top) {
        // No InventoryOpenEvent here, which Bukkit fires first and lets a handler cancel.
        return openView = new InventoryView(this, top);
    }

    public InventoryView getOpenInventory() {
        // Null until openInventory; Bukkit never returns null, giving the player's own inventory
        // view.
        return openView;
    }

    /** A right click on the entity: PlayerInteractEntityEvent for HAND, then for OFF_HAND, as the game fires them
     * when the main hand does nothing with that entity. */
    public void rightClick(Entity entity) {
        for (EquipmentSlot hand : EquipmentSlot.values()) {
            Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(this, entity, hand));
        }
    }

    @Override
    public void sendMessage(String message) {
        receive("chat", message);
    }

    public void playNote(Location at, Instrument instrument, Note note) {
        receive("note", instrument + " " + note);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    /** All that the player has received, a line each: "chat: ...", "bar: ..." (action bar), "component: ...", "note: ...", colour codes left out. */
    public List<String> getMessages() {
        return messages;
    }

    private void receive(String kind, String text) {
        String line = kind + ": " + ChatColor.stripColor(text);
        messages.add(line);
        System.out.println("[" + name + "] " + line);
    }

    public class Spigot {

        public void sendMessage(BaseComponent... components) {
            receive("component", ComponentSerializer.toString(components));
        }

        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            receive(type == ChatMessageType.ACTION_BAR ? "bar" : "chat", BaseComponent.toLegacyText(components));
        }
    }
}
