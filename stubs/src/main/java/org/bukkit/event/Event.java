// Stand-in (stubs/) for the server API's events. Cancellable ones share the flag kept here.
package org.bukkit.event;

public abstract class Event {

    /**
     * Every event here has the flag; Bukkit's only on Cancellable events.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
