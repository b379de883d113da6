// Stand-in (stubs/) for an event's list of handlers; the stand-in server keeps its handlers in the PluginManager.
package org.bukkit.event;

public class HandlerList {
}
