// Stand-in (stubs/) for whatever can shoot a projectile: here, a player.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
