// Stand-in for the Bukkit API (org.bukkit.event.HandlerList): the listeners of one event type.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
    private static final List<HandlerList> ALL = new CopyOnWriteArrayList<>();
    private final List<RegisteredListener> listeners = new CopyOnWriteArrayList<>();

    public HandlerList() { ALL.add(this); }

    public synchronized void register(RegisteredListener listener) {
        // A listener that is already present is simply added again here, whereas the real register
        // throws IllegalStateException for it.
        listeners.add(listener);
        List<RegisteredListener> sorted = new ArrayList<>(listeners);
        sorted.sort(Comparator.comparing(RegisteredListener::getPriority));
        listeners.clear();
        listeners.addAll(sorted);
    }

    public RegisteredListener[] getRegisteredListeners() { return listeners.toArray(new RegisteredListener[0]); }

    public static void unregisterAll(Listener listener) { for (HandlerList h : ALL) h.listeners.removeIf(r -> r.getListener() == listener); }

    public static void unregisterAll(Plugin plugin) { for (HandlerList h : ALL) h.listeners.removeIf(r -> r.getPlugin() == plugin); }
}
