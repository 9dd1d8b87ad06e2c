package net.pelbelix.abysslib.listener;

import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;

/**
 * Registers itself with the server when built, so building one is enough to receive events.
 */
public abstract class AbyssListener<P extends Plugin> implements Listener {

    private final P plugin;

    public AbyssListener(final P plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    public P getPlugin() {
        return plugin;
    }
}
