// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable): a runnable that schedules and cancels itself.
package org.bukkit.scheduler;

import java.util.function.Supplier;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private BukkitTask task;

    public synchronized void cancel() throws IllegalStateException { Bukkit.getScheduler().cancelTask(getTaskId()); }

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
