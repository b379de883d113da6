// Stand-in (stubs/) for the Minecraft 1.13 server's own player object, of which part 003 reads the ping.
package net.minecraft.server.v1_13_R1;

public class EntityPlayer {

    /** Latency in milliseconds; a player of the stand-in server has none. */
    public int ping = 0;
}
