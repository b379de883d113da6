package com.quabedex.plugin.Events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired by AcidRain every check_delay ticks; BukkitEvents.onTick applies the acid damage on it.
 */
public class TickEvent extends Event {

	/**
	 * Static so Bukkit can reach the listeners through getHandlerList; both getters return this
	 * one list.
	 */
	private static final HandlerList handlers = new HandlerList();

	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
