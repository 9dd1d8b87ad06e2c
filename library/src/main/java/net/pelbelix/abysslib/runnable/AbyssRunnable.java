/*
 * Adds a cancelled flag to a Bukkit runnable. The flag is set only after the scheduler's cancel
 * returns without throwing, and both methods share one lock.
 */
package net.pelbelix.abysslib.runnable;

import org.bukkit.scheduler.BukkitRunnable;

public abstract class AbyssRunnable extends BukkitRunnable {

    private boolean cancelled;

    public AbyssRunnable() {
        this.cancelled = false;
    }

    @Override
    public synchronized void cancel() {
        super.cancel();
        cancelled = true;
    }

    public synchronized boolean isTaskCancelled() {
        return cancelled;
    }
}
