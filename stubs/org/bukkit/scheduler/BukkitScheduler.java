package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API (stubs/), one plain class for the interface: runs tasks on the server thread by ticks, 20 a second. */
public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    public synchronized BukkitTask runTask(JavaPlugin plugin, Runnable task) {return runTaskTimer(plugin, task, 0, 0);}

    /**
     * The plugin is ignored, even null; Bukkit rejects a null or disabled one.
     */
    public synchronized BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    /** Stand-in: one tick; runs the tasks that are due, and once only those that have no period. */
    public synchronized void tick() {
        currentTick++;
        for (BukkitTask scheduled : new ArrayList<>(tasks)) {
            if (scheduled.isCancelled() || scheduled.next > currentTick) continue;
            try {
                scheduled.task.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (scheduled.period > 0) scheduled.next += scheduled.period;
            else scheduled.cancel();
        }
        tasks.removeIf(BukkitTask::isCancelled);
    }
}
