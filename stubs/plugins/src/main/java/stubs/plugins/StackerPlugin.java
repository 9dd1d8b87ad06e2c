// Stand-in for what the stacker plugins (WildStacker, RoseStacker, UltimateStacker, CloudSpawners) share: the stack sizes they keep.
package stubs.plugins;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class StackerPlugin extends JavaPlugin {

    private final Map<UUID, Integer> stacks = new ConcurrentHashMap<>();

    // A run's handle: the plugin now counts this entity or dropped item as a stack of that size.
    public void stack(Entity entity, int amount) {
        stacks.put(entity.getUniqueId(), amount);
    }

    // The stack size the named plugin keeps for the entity or item; null when it does not track it.
    public static Integer amount(String plugin, Entity entity) {
        return ((StackerPlugin) Bukkit.getPluginManager().getPlugin(plugin)).stacks.get(entity.getUniqueId());
    }
}
