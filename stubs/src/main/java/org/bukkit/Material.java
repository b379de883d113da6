// Stand-in (stubs/) for the server API's materials: the constants the code, its config and its tests name.
package org.bukkit;

public enum Material {
    AIR, STONE(true), DIRT(true), TORCH, WHEAT, PUMPKIN_SEEDS, FEATHER, PAPER, WRITTEN_BOOK, STAINED_GLASS_PANE(true),
    CYAN_STAINED_GLASS_PANE(true), BLUE_STAINED_GLASS_PANE(true), GRAY_STAINED_GLASS_PANE(true), GREEN_STAINED_GLASS_PANE(true),
    RED_STAINED_GLASS_PANE(true);

    private final boolean solid;

    Material() {
        this(false);
    }

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
