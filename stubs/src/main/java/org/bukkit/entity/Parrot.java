// Stand-in (stubs/) for a parrot: its variant, its owner (tamed = has one) and whether it sits.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Parrot extends LivingEntity {

    public enum Variant { RED, BLUE, GREEN, CYAN, GRAY }

    private Variant variant = Variant.RED;
    private Player owner;
    private boolean sitting;

    public Parrot(Location location) {
        super(EntityType.PARROT, location);
        // A fixed single feather, whereas a parrot in the game drops one or two.
        drops.add(new ItemStack(Material.FEATHER));
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public Player getOwner() {
        return owner;
    }

    public void setOwner(Player owner) {
        this.owner = owner;
    }

    public boolean isTamed() {
        return owner != null;
    }

    public void setSitting(boolean sitting) {
        this.sitting = sitting;
    }
}
