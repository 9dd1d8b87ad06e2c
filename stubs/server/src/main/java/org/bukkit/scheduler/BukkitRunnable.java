// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable): a runnable that schedules and cancels itself.
package org.bukkit.scheduler;

import java.util.function.Supplier;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized boolean isCancelled() throws IllegalStateException { return checkScheduled().isCancelled(); }

    public synchronized void cancel() throws IllegalStateException { Bukkit.getScheduler().cancelTask(getTaskId()); }

    public synchronized BukkitTask runTask(Plugin plugin) { return setup(() -> Bukkit.getScheduler().runTask(plugin, this)); }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) { return setup(() -> Bukkit.getScheduler().runTaskAsynchronously(plugin, this)); }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) { return setup(() -> Bukkit.getScheduler().runTaskLater(plugin, this, delay)); }

    public synchronized BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) {
        return setup(() -> Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, this, delay));
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return setup(() -> Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
    }

    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        return setup(() -> Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this, delay, period));
    }

    public synchronized int getTaskId() throws IllegalStateException { return checkScheduled().getTaskId(); }

    private BukkitTask checkScheduled() {
        if (task == null) throw new IllegalStateException("Not scheduled yet");
        return task;
    }

    private BukkitTask setup(Supplier<BukkitTask> schedule) {
        if (task != null) throw new IllegalStateException("Already scheduled as " + task.getTaskId());
        task = schedule.get();
        return task;
    }
}
