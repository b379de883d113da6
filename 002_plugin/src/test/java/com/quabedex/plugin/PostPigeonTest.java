/*
 * Starts a server in a temporary folder with the plugin loaded from target/classes and checks
 * pigeons end to end: spawning, taming with corn, posting, untaming, their inventory, reload and
 * disable. Helpers fire events by hand and read back whether a listener cancelled them. Chat lines
 * are compared without colour codes, while custom names keep theirs.
 */
package com.quabedex.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives PostPigeon as the stand-in server loads it from target/classes: commands, events, ticks and the world. */
class PostPigeonTest {

    /**
     * Custom names keep the section-sign colour code, unlike recorded chat lines, so the name is
     * compared raw.
     */
    private static final String PIGEON = "\u00a77Pigeon";

    /**
     * Each test gets a new folder, so the plugin writes its language and config files afresh.
     */
    @TempDir
    File folder;
    Server server;
    World world;
    Player steve, alex;

    private void start() throws Exception {
        server = Server.start(folder, "target/classes");
        world = Bukkit.getWorlds().get(0);
        steve = Bukkit.getPlayer("Steve");
        alex = Bukkit.getPlayer("Alex");
    }

    private File file(String name) {
        return new File(folder, "plugins/PostPigeon/" + name);
    }

    /** Writes a file of the data folder, then Steve runs /pp reload. */
    private void reload(String name, String... lines) throws Exception {
        // Files.write needs the folder to exist, so this is used only after start has made it; the
        // file is replaced whole before the reload.
        Files.write(file(name).toPath(), Arrays.asList(lines));
        server.dispatchCommand(steve, "/pp reload");
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    /** The newest parrot after Steve runs /pigeon with the arguments. */
    private Parrot pigeon(String arguments) {
        server.dispatchCommand(steve, "/pigeon " + arguments);
        // Takes the last parrot as the newest; if the command spawns none, an older parrot comes
        // back, and with no parrots at all get(-1) throws.
        List<Parrot> parrots = world.getEntitiesByClass(Parrot.class);
        return parrots.get(parrots.size() - 1);
    }

    /** Sneaks, right-clicks the pigeon and gives the inventory the player then has open. */
    private static Inventory open(Player player, Parrot pigeon) {
        // Sneaking is on only for the click; null means no inventory opened, as for a refused
        // player.
        player.setSneaking(true);
        player.rightClick(pigeon);
        player.setSneaking(false);
        return player.getOpenInventory() == null ? null : player.getOpenInventory().getTopInventory();
    }

    private static <T extends Event> T call(T event) {
        Bukkit.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Builds a click on that slot of whatever view is open now; true when a listener cancelled it.
     */
    private static boolean clickCancelled(Player player, int slot) {
        return call(new InventoryClickEvent(player.getOpenInventory(), slot)).isCancelled();
    }

    private List<Material> itemsInWorld() {
        List<Material> types = new ArrayList<>();
        for (Item item : world.getEntitiesByClass(Item.class)) types.add(item.getItemStack().getType());
        return types;
    }

    @Test
    void enableWritesTheLanguageFileFillsMissingKeysAndAddsTheRecipe() throws Exception {
        // A one-key language file exists before start: the plugin must keep its value, add the
        // missing keys and leave no temp.yml.
        file("Language").mkdirs();
        Files.write(file("Language/lang-en.yml").toPath(), Arrays.asList("no-permission: '&cNope'"));
        start();
        YamlConfiguration language = YamlConfiguration.loadConfiguration(file("Language/lang-en.yml"));
        assertEquals("&cNope", language.getString("no-permission"));
        assertEquals("&7The pigeon has been &auntamed&7!", language.getString("pigeon-untamed"));
        assertFalse(file("Language/temp.yml").exists());
        // Alex lacks postpigeon.corn, so his refusal shows the kept text.
        server.dispatchCommand(alex, "/corn");
        assertEquals("chat: Nope", alex.getMessages().get(0));

        // The first registered recipe turns one wheat into the named corn.
        ShapelessRecipe recipe = server.getRecipes().get(0);
        assertEquals(Material.PUMPKIN_SEEDS, recipe.getResult().getType());
        assertEquals("\u00a7eCorn", recipe.getResult().getItemMeta().getDisplayName());
        assertEquals(1, recipe.getIngredientList().size());
        assertEquals(Material.WHEAT, recipe.getIngredientList().get(0).getType());
    }

    @Test
    void pigeonSpawnsOwnedNamedPigeonsOfTheVariantAndCompletesVariants() throws Exception {
        start();
        // No argument gives a visibly named pigeon owned by Steve at his x; lower-case blue
        // selects BLUE.
        Parrot plain = pigeon("");
        assertEquals(PIGEON, plain.getCustomName());
        assertTrue(plain.isCustomNameVisible());
        assertSame(steve, plain.getOwner());
        assertEquals(steve.getLocation().getX(), plain.getLocation().getX());
        assertEquals(Parrot.Variant.BLUE, pigeon("blue").getVariant());
        assertTrue(steve.getMessages().contains("chat: Spawning a blue pigeon.."));

        // An unknown variant only prints the allowed values, so the count stays 2; completion for
        // g lists GREEN then GRAY.
        server.dispatchCommand(steve, "/pigeon purple");
        assertTrue(steve.getMessages().contains("chat: purple is not a valid pigeon type, values are RED, GREEN, BLUE, CYAN and GRAY"));
        assertEquals(2, world.getEntitiesByClass(Parrot.class).size());
        assertEquals(Arrays.asList("GREEN", "GRAY"), server.tabComplete(steve, "/pigeon g"));
    }

    @Test
    void cornGivesTheNamedSeedsAndItTamesAParrot() throws Exception {
        start();
        Parrot parrot = (Parrot) world.spawnEntity(new Location(world, 1, 64, 1), EntityType.PARROT);
        // A click without corn leaves the wild parrot untamed; with corn in the main hand the
        // click tames it to Steve and names it.
        steve.rightClick(parrot);
        assertFalse(parrot.isTamed());

        server.dispatchCommand(steve, "/corn");
        ItemStack corn = steve.getInventory().getItemInMainHand();
        assertEquals(Material.PUMPKIN_SEEDS, corn.getType());
        assertEquals("\u00a7eCorn", corn.getItemMeta().getDisplayName());
        steve.rightClick(parrot);
        assertSame(steve, parrot.getOwner());
        assertEquals(PIGEON, parrot.getCustomName());

        // Refused, Alex gets no item and the no-permission text; once allowed, his corn cannot
        // take a parrot that Steve already owns.
        server.dispatchCommand(alex, "/corn");
        assertNull(alex.getInventory().getItem(0));
        assertEquals("chat: You don't have permission to perform this command!", alex.getMessages().get(0));

        alex.setPermission("postpigeon.corn", true);
        server.dispatchCommand(alex, "/corn");
        alex.rightClick(parrot);
        assertSame(steve, parrot.getOwner());
    }

    @Test
    void postingHandsThePigeonToTheRecipient() throws Exception {
        start();
        Parrot pigeon = pigeon("");
        // No name, two names and an offline name each get their own message.
        server.dispatchCommand(steve, "/post");
        server.dispatchCommand(steve, "/post Alex Steve");
        server.dispatchCommand(steve, "/post Nobody");
        assertTrue(steve.getMessages().containsAll(Arrays.asList("chat: Name the player to post to!", "chat: Too many arguments!",
                "chat: That player is not online or does not exist!")));

        // The next right click after /post completes it: Alex becomes owner and sees a bar
        // message, and Steve gets a chat line.
        server.dispatchCommand(steve, "/post Alex");
        steve.rightClick(pigeon);
        assertSame(alex, pigeon.getOwner());
        assertTrue(alex.getMessages().contains("bar: A pigeon from Steve has arrived!"));
        assertTrue(steve.getMessages().contains("chat: Your pigeon flies to Alex!"));

        pigeon = pigeon("");
        server.dispatchCommand(steve, "/post Alex");
        // A pending post lasts 200 ticks: no timeout at 199, timeout at 200, and a later click
        // keeps Steve as owner.
        ticks(199);
        assertFalse(steve.getMessages().contains("chat: You have waited for too long, posting has been cancelled!"));
        ticks(1);
        assertTrue(steve.getMessages().contains("chat: You have waited for too long, posting has been cancelled!"));
        steve.rightClick(pigeon);
        assertSame(steve, pigeon.getOwner());

        server.dispatchCommand(steve, "/post Alex");
        // Removing Alex from the online list takes him offline, so the posting click finds no
        // recipient.
        Bukkit.getOnlinePlayers().remove(alex); // Alex logs out
        steve.getMessages().clear();
        steve.rightClick(pigeon);
        assertSame(steve, pigeon.getOwner());
        assertTrue(steve.getMessages().contains("chat: That player is not online or does not exist!"));
    }

    @Test
    void untamingDropsTheItemsAndClearsOwnerAndName() throws Exception {
        start();
        Parrot pigeon = pigeon("");
        // Paper in slot 0 shows that the later untame drops it; /untame is refused while a post is
        // pending, and ticks(200) then lets that post expire.
        open(steve, pigeon).setItem(0, new ItemStack(Material.PAPER));
        server.dispatchCommand(steve, "/post Alex");
        server.dispatchCommand(steve, "/untame");
        assertTrue(steve.getMessages().contains("chat: You cannot untame pigeons while posting!"));
        ticks(200);

        server.dispatchCommand(steve, "/untame");
        // /untame then a click: the pigeon is untamed and unnamed, and the paper is the only
        // dropped item.
        steve.rightClick(pigeon);
        assertFalse(pigeon.isTamed());
        assertNull(pigeon.getCustomName());
        assertEquals(Arrays.asList(Material.PAPER), itemsInWorld());
        assertTrue(steve.getMessages().contains("chat: The pigeon has been untamed!"));

        // An /untame with no click times out after 200 ticks.
        server.dispatchCommand(steve, "/untame");
        ticks(200);
        assertTrue(steve.getMessages().contains("chat: You have waited for too long, untaming has been cancelled!"));
    }

    @Test
    void sneakingOpensThePigeonsOwnInventoryToItsOwnerOnly() throws Exception {
        start();
        Parrot pigeon = pigeon("green");
        // The inventory has 9 slots, with slots 6 to 8 holding named panes in the pigeon's colour,
        // green here; reopening gives the very same inventory object.
        Inventory inventory = open(steve, pigeon);
        assertEquals(9, inventory.getSize());
        assertEquals("Pigeon Inventory", ChatColor.stripColor(steve.getOpenInventory().getTitle()));
        for (int slot = 6; slot < 9; slot++) {
            assertEquals(Material.GREEN_STAINED_GLASS_PANE, inventory.getItem(slot).getType());
            assertEquals("This slot is blocked", ChatColor.stripColor(inventory.getItem(slot).getItemMeta().getDisplayName()));
        }
        assertSame(inventory, open(steve, pigeon));

        // Alex is not the owner, so nothing opens and he is told the pigeon is private.
        assertNull(open(alex, pigeon));
        assertTrue(alex.getMessages().contains("chat: This pigeon is private!"));
    }

    @Test
    void clicksInThePigeonInventoryKeepBlockedSlotsAndTheWhitelist() throws Exception {
        start();
        Inventory inventory = open(steve, pigeon(""));
        inventory.setItem(0, new ItemStack(Material.STONE));
        inventory.setItem(1, new ItemStack(Material.PAPER));
        // Slot 7 is blocked and the click is refused with a bar message; slot 0 with stone is free
        // while the whitelist is off.
        assertTrue(clickCancelled(steve, 7));
        assertTrue(steve.getMessages().contains("bar: You can not use this slot!"));
        assertFalse(clickCancelled(steve, 0));

        // With the whitelist on, stone in slot 0 is refused, paper in slot 1 allowed, and stone on
        // the cursor over empty slot 2 refused, so the cursor item counts too.
        reload("config.yml", "whitelist:", "  enable_whitelist: true");
        assertTrue(clickCancelled(steve, 0));
        assertTrue(steve.getMessages().contains("chat: A pigeon can not carry this item!"));
        assertFalse(clickCancelled(steve, 1));
        steve.getOpenInventory().setCursor(new ItemStack(Material.STONE));
        assertTrue(clickCancelled(steve, 2));

        // whitelist_is_blacklist flips the list: stone passes and paper is refused.
        reload("config.yml", "whitelist:", "  enable_whitelist: true", "  whitelist_is_blacklist: true");
        assertFalse(clickCancelled(steve, 0));
        assertTrue(clickCancelled(steve, 1));

        // A plain chest keeps its clicks, even on paper in blacklist mode.
        Inventory chest = Bukkit.createInventory(null, 9, "Chest");
        chest.setItem(1, new ItemStack(Material.PAPER));
        steve.openInventory(chest);
        assertFalse(clickCancelled(steve, 1));
    }

    @Test
    void cornCannotBePlaced() throws Exception {
        start();
        server.dispatchCommand(steve, "/corn");
        // Placing corn is cancelled with a message; placing stone is not.
        assertTrue(call(new BlockPlaceEvent(steve, steve.getInventory().getItemInMainHand())).isCancelled());
        assertTrue(steve.getMessages().contains("chat: This item can not be placed!"));
        assertFalse(call(new BlockPlaceEvent(steve, new ItemStack(Material.STONE))).isCancelled());
    }

    @Test
    void aDeadPigeonDropsItsItemsButNoFeathers() throws Exception {
        start();
        Parrot pigeon = pigeon("");
        open(steve, pigeon).setItem(0, new ItemStack(Material.PAPER));
        // A dying pigeon drops its items but no feather; a wild parrot still drops one, listed
        // after the paper.
        pigeon.damage(100);
        assertEquals(Arrays.asList(Material.PAPER), itemsInWorld());

        ((Parrot) world.spawnEntity(new Location(world, 1, 64, 1), EntityType.PARROT)).damage(100);
        assertEquals(Arrays.asList(Material.PAPER, Material.FEATHER), itemsInWorld());
    }

    @Test
    void ppShowsHelpAndReloadsTheLanguage() throws Exception {
        start();
        server.dispatchCommand(steve, "/pp");
        assertTrue(steve.getMessages().contains("chat: /pp reload - reload the config"));
        // Reloading the language file changes the texts in use: Alex's refusal now reads Nope.
        reload("Language/lang-en.yml", "no-permission: '&cNope'");
        assertTrue(steve.getMessages().contains("chat: PostPigeon config reloaded!"));
        server.dispatchCommand(alex, "/corn");
        assertEquals("chat: Nope", alex.getMessages().get(0));
    }

    @Test
    void disableKeepsThePigeonsItemsOnItsEquipmentForTheNextLoad() throws Exception {
        start();
        Parrot pigeon = pigeon("");
        Inventory inventory = open(steve, pigeon);
        inventory.setItem(0, new ItemStack(Material.PAPER));
        inventory.setItem(4, new ItemStack(Material.WHEAT));
        // Disabling stores slot 0 on the helmet and slot 4 in the main hand; loading again from
        // target/classes restores both slots.
        server.getPluginManager().disablePlugins();
        assertEquals(Material.PAPER, pigeon.getEquipment().getHelmet().getType());
        assertEquals(Material.WHEAT, pigeon.getEquipment().getItemInMainHand().getType());

        server.getPluginManager().loadPlugin(new File("target/classes"));
        inventory = open(steve, pigeon);
        assertEquals(Material.PAPER, inventory.getItem(0).getType());
        assertEquals(Material.WHEAT, inventory.getItem(4).getType());
    }
}
