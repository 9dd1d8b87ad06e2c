// Stand-in for the Bukkit server's scheduler: tasks run on ticks; async tasks too, in order, on the ticking thread.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StubScheduler implements BukkitScheduler {
    private final StubServer server;
    private final List<Task> tasks = new CopyOnWriteArrayList<>();
    private int ids;
    private long currentTick;

    public StubScheduler(StubServer server) { this.server = server; }

    public synchronized void heartbeat() {
        currentTick++;
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextRun > currentTick) continue;
            try {
                task.runnable.run();
            } catch (Throwable e) {
                String owner = task.plugin == null ? "the server" : task.plugin.getDescription().getFullName();
                server.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + owner + " generated an exception", e);
            }
            if (task.period > 0 && !task.cancelled) task.nextRun = currentTick + task.period;
            else tasks.remove(task);
        }
    }

    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period) {
        // Nothing checks that the plugin is enabled, where Bukkit throws
        // IllegalPluginAccessException.
        Task task = new Task(++ids, plugin, runnable, currentTick + Math.max(0, delay), period);
        tasks.add(task);
        return task;
    }

    @Override public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return schedule(plugin, task, delay, -1); }
    /**
     * A negative period becomes 1 here, so the task repeats every tick, where Bukkit runs it once;
     * only a period of 0 becomes 1 there.
     */
    @Override public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return schedule(plugin, task, delay, Math.max(1, period)); }
    @Override public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return runTaskTimer(plugin, task, delay, period); }

    @Override
    public void cancelTask(int taskId) {
        for (Task t : tasks) if (t.id == taskId) t.cancel();
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        for (Task t : tasks) if (t.plugin == plugin) t.cancel();
    }

    private final class Task implements BukkitTask {
        private final int id;
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private volatile boolean cancelled;

        Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override public int getTaskId() { return id; }

        @Override
        public void cancel() {
            cancelled = true;
            tasks.remove(this);
        }
    }
}
