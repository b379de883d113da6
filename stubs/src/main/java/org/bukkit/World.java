// Stand-in (stubs/) for a world of the stand-in server: its weather, blocks by position and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Parrot;
import org.bukkit.entity.Trident;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

public class World {

    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;
    private boolean storm;
    private final Map<String, Block> blocks = new HashMap<>();
    final List<Entity> entities = new ArrayList<>();

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public boolean hasStorm() {
        return storm;
    }

    /** A change is announced by a WeatherChangeEvent first, and does not happen when that is cancelled. */
    public void setStorm(boolean storm) {
        if (storm == this.storm) return;
        WeatherChangeEvent event = new WeatherChangeEvent(this, storm);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) this.storm = storm;
    }

    /** The same Block object for the same position; AIR where nothing was set. */
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(new Location(this, x, y, z)));
    }

    /** One above the highest non-air block of the column, 0 for an empty one. */
    public int getHighestBlockYAt(Location location) {
        int highest = 0;
        for (Block block : blocks.values()) {
            Location at = block.getLocation();
            if (block.getType() != Material.AIR && at.getBlockX() == location.getBlockX() && at.getBlockZ() == location.getBlockZ()) {
                highest = Math.max(highest, at.getBlockY() + 1);
            }
        }
        return highest;
    }

    public List<Entity> getEntities() {
        entities.removeIf(Entity::isDead);
        return new ArrayList<>(entities);
    }

    public List<LivingEntity> getLivingEntities() {
        return getEntitiesByClass(LivingEntity.class);
    }

    public <T extends Entity> List<T> getEntitiesByClass(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getEntities()) {
            if (type.isInstance(entity)) found.add(type.cast(entity));
        }
        return found;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        // Only parrots and tridents spawn here; Bukkit spawns any spawnable type.
        if (type == EntityType.PARROT) return add(new Parrot(location));
        if (type == EntityType.TRIDENT) return add(new Trident(location));
        throw new IllegalArgumentException("The stand-in server spawns no " + type);
    }

    /**
     * The item lies exactly at the location; Bukkit's dropItemNaturally adds a small random
     * offset.
     */
    public Item dropItemNaturally(Location location, ItemStack item) {
        return add(new Item(location, item));
    }

    public FallingBlock spawnFallingBlock(Location location, MaterialData data) {
        return add(new FallingBlock(location, data));
    }

    /** The non-air blocks within power of the location go in a BlockExplodeEvent of the block there; unless it is
     * cancelled they become air. No fire: the stand-in server has none. */
    public boolean createExplosion(Location location, float power, boolean setFire) {
        // Entities take no damage here, unlike a Bukkit explosion.
        List<Block> blown = new ArrayList<>();
        for (Block block : blocks.values()) {
            Location at = block.getLocation();
            double dx = at.getX() - location.getX(), dy = at.getY() - location.getY(), dz = at.getZ() - location.getZ();
            if (block.getType() != Material.AIR && Math.sqrt(dx * dx + dy * dy + dz * dz) <= power) blown.add(block);
        }
        BlockExplodeEvent event = new BlockExplodeEvent(location.getBlock(), blown);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        for (Block block : event.blockList()) {
            block.setType(Material.AIR);
        }
        return true;
    }

    /** Draws nothing: the stand-in server has no renderer. */
    public void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ) {
    }

    private <T extends Entity> T add(T entity) {
        entities.add(entity);
        return entity;
    }
}
