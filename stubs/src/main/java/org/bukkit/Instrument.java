// Stand-in (stubs/) for the server API's note block instruments.
package org.bukkit;

/**
 * Bukkit defines many more instruments.
 */
public enum Instrument { PIANO, XYLOPHONE }
