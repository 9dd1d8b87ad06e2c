/*
 * Waits on a player's reply as a listener, failing the promise from handler() with a
 * TimeoutException once timeout ticks pass. The constructor starts an asynchronous timer that runs
 * every 20 ticks from tick 0 and unregisters the listener when it ends.
 */
package net.pelbelix.abysslib.conversation;

import java.util.concurrent.TimeoutException;

import net.pelbelix.abysslib.conversation.promise.BackablePromise;
import net.pelbelix.abysslib.listener.AbyssListener;
import net.pelbelix.abysslib.plugin.AbyssPlugin;
import me.lucko.helper.promise.Promise;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.scheduler.BukkitRunnable;

public abstract class Conversation<P extends AbyssPlugin> extends AbyssListener<P> {

    private final BackablePromise<Conversation<P>, Promise<String>> promise = new BackablePromise<>(this, Promise.empty());

    protected final AbyssPlugin plugin;
    protected final Player player;
    /**
     * In ticks, like count. With 300, the check fails on the runs where count is 0 through 280,
     * count reaches 300 after 15 runs, and the 16th run, at tick 300, times out.
     */
    protected int timeout = 300;

    public Conversation(final P plugin, final Player player) {
        super(plugin);
        this.plugin = plugin;
        this.player = player;

        // Runs every 20 ticks; count tracks the elapsed ticks
        new BukkitRunnable() {
            private int count;

            @Override
            public void run() {
                // -1 stops the timer and unregisters without supplying any exception to the
                // promise.
                if (timeout == -1) {
                    unregister();
                    this.cancel();
                    return;
                }

                if (count >= timeout) {
                    promise.promise().supplyException(new TimeoutException());
                    unregister();
                    this.cancel();
                    return;
                }

                count += 20;
            }
        }.runTaskTimerAsynchronously(plugin, 0L, 20L);
    }

    public BackablePromise<Conversation<P>, Promise<String>> handler() {
        return this.promise;
    }

    public void timeout(final int timeout) {
        this.timeout = timeout;
    }

    protected void unregister() {
        HandlerList.unregisterAll(this);
    }
}
