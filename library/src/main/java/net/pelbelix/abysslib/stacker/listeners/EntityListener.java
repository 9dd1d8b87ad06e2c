/*
 * On every entity death, wraps the drops and the entity's stack amount in a library event and
 * fires it. It then applies the drop and experience flags that handlers set back onto the Bukkit
 * event.
 */
package net.pelbelix.abysslib.stacker.listeners;

import java.util.ArrayList;
import java.util.List;

import net.pelbelix.abysslib.AbyssLibSpigot;
import net.pelbelix.abysslib.listener.AbyssListener;
import net.pelbelix.abysslib.stacker.entity.AbyssEntity;
import net.pelbelix.abysslib.stacker.event.AbyssEntityDeathEvent;
import net.pelbelix.abysslib.stacker.item.AbyssItem;
import net.pelbelix.abysslib.stacker.utils.StackerUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public final class EntityListener extends AbyssListener<AbyssLibSpigot> {

    public EntityListener(AbyssLibSpigot plugin) {
        super(plugin);
    }

    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        // This is a new list of wrappers, so handlers that add or remove entries in it do not
        // change the server's drop list; only the two flags are applied.
        final List<AbyssItem> items = new ArrayList<>(event.getDrops().size());

        for (ItemStack drop : event.getDrops()) {
            items.add(new AbyssItem(drop));
        }

        // The stack amount is what the active stacker counts for the dead entity.
        final AbyssEntityDeathEvent abyssEvent = new AbyssEntityDeathEvent(
                new AbyssEntity(event.getEntity(), StackerUtils.get().getAmount(event.getEntity())), items);

        // callEvent runs all handlers before returning, so the flags read below are final.
        getPlugin().getServer().getPluginManager().callEvent(abyssEvent);

        if (abyssEvent.isCancelDrops()) {
            event.getDrops().clear();
        }

        if (abyssEvent.isCancelExp()) {
            event.setDroppedExp(0);
        }
    }
}
