// Stand-in (stubs/) for the server API's particles; the stand-in server draws none.
package org.bukkit;

public enum Particle { HEART }
