// Stand-in (stubs/) for the server API's materials: the constants the code and its tests name.
package org.bukkit;

public enum Material { AIR, STONE }
