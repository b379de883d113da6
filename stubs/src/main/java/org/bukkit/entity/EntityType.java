// Stand-in (stubs/) for the server API's entity types.
package org.bukkit.entity;

public enum EntityType { PLAYER, PARROT, DROPPED_ITEM, TRIDENT, FALLING_BLOCK }
