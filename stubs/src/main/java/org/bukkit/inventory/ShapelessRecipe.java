// Stand-in (stubs/) for a crafting recipe whose ingredients may lie anywhere in the grid.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe {

    private final ItemStack result;
    private final List<ItemStack> ingredients = new ArrayList<>();

    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result.clone();
    }

    public void addIngredient(Material ingredient) {
        ingredients.add(new ItemStack(ingredient));
    }

    public List<ItemStack> getIngredientList() {
        // Live list; Bukkit returns copies.
        return ingredients;
    }
}
