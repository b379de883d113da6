// Stand-in (stubs/) for the server API's materials: the constants the code, its config and its tests name.
package org.bukkit;

public enum Material {
    AIR, STONE, WHEAT, PUMPKIN_SEEDS, FEATHER, PAPER, WRITTEN_BOOK, STAINED_GLASS_PANE,
    CYAN_STAINED_GLASS_PANE, BLUE_STAINED_GLASS_PANE, GRAY_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE
}
