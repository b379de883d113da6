// Stand-in (stubs/) for the event fired before a world's storm starts or ends.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event implements Cancellable {

    private final boolean to;

    public WeatherChangeEvent(World world, boolean to) {
        // Unlike Bukkit, the world is dropped.
        this.to = to;
    }

    public boolean toWeatherState() {
        return to;
    }
}
