// Stand-in (stubs/) for the hands that an interaction is made with.
package org.bukkit.inventory;

/**
 * Only the two hands; Bukkit also has armour slots.
 */
public enum EquipmentSlot { HAND, OFF_HAND }
