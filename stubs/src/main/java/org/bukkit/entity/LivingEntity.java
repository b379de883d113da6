// Stand-in (stubs/) for an entity with health, equipment and what it drops at its death.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public class LivingEntity extends Entity {

    private double health = 20;
    private final EntityEquipment equipment = new EntityEquipment();
    final List<ItemStack> drops = new ArrayList<>();

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public double getHealth() {
        return health;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    /** Lowers the health; at 0 the entity dies: EntityDeathEvent, then its drops fall and it leaves its world. */
    public void damage(double amount) {
        if (health <= 0) return;
        // No EntityDamageEvent here; Bukkit fires one before the health drops.
        health = Math.max(0, health - amount);
        if (health > 0) return;
        EntityDeathEvent death = new EntityDeathEvent(this, new ArrayList<>(drops));
        Bukkit.getPluginManager().callEvent(death);
        for (ItemStack drop : death.getDrops()) {
            getWorld().dropItemNaturally(getLocation(), drop);
        }
        remove();
    }
}
