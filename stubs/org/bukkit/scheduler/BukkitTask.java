package org.bukkit.scheduler;

/** Stand-in for the Bukkit API (stubs/), one plain class for the interface: a task, its next tick and its period. */
public class BukkitTask {
    final Runnable task;
    final long period;
    long next;
    private boolean cancelled;

    BukkitTask(Runnable task, long next, long period) {
        this.task = task;
        this.next = next;
        this.period = period;
    }

    public void cancel() {cancelled = true;}
    public boolean isCancelled() {return cancelled;}
}
