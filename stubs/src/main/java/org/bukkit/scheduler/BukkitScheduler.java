// Stand-in (stubs/) for the server's scheduler: tasks run on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private static class Task {
        final Runnable run;
        long due;
        final long period;

        Task(Runnable run, long due, long period) {
            this.run = run;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private long now;

    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.add(new Task(task, now + delay, 0));
    }

    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        // A period of 0 runs once here; Bukkit repeats it every tick.
        tasks.add(new Task(task, now + delay, period));
    }

    public void cancelAllTasks() {
        tasks.clear();
    }

    /** One tick: each task that is due runs, a repeating one is due again a period later. */
    public void tick() {
        now++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.due > now) continue;
            if (task.period > 0) task.due = now + task.period; else tasks.remove(task);
            task.run.run();
        }
    }
}
