/*
 * Turns CloudSpawners' stacked-entity death into the library's AbyssEntityDeathEvent, so other
 * code can listen for one library event. Each drop is wrapped, the event is fired through the
 * plugin manager, and then its cancel flags are applied back to the original event. That event
 * must still be running for the changes to take effect.
 */
package net.pelbelix.abysslib.stacker.listeners;

import com.cloudspawners.api.events.StackedEntityDeathEvent;

import java.util.ArrayList;
import java.util.List;

import net.pelbelix.abysslib.AbyssLibSpigot;
import net.pelbelix.abysslib.listener.AbyssListener;
import net.pelbelix.abysslib.stacker.entity.AbyssEntity;
import net.pelbelix.abysslib.stacker.event.AbyssEntityDeathEvent;
import net.pelbelix.abysslib.stacker.item.AbyssItem;

import org.bukkit.event.EventHandler;
import org.bukkit.inventory.ItemStack;

public final class CloudStackedListener extends AbyssListener<AbyssLibSpigot> {

    public CloudStackedListener(AbyssLibSpigot plugin) {
        super(plugin);
    }

    @EventHandler
    public void onDeath(StackedEntityDeathEvent event) {
        // Sized to the drop count; each AbyssItem holds the same ItemStack object as the event's
        // list.
        final List<AbyssItem> items = new ArrayList<>(event.getDrops().size());

        for (ItemStack drop : event.getDrops()) {
            items.add(new AbyssItem(drop));
        }

        // Unlike EntityListener, the event carries the amount of the stack that died.
        final AbyssEntityDeathEvent abyssEvent = new AbyssEntityDeathEvent(
                new AbyssEntity(event.getEntity(), event.getAmount()), items);

        // callEvent runs every listener before it returns, so the flags read below already hold
        // their choices.
        getPlugin().getServer().getPluginManager().callEvent(abyssEvent);

        if (abyssEvent.isCancelDrops()) {
            // Clearing the event's own drop list is what stops the items from dropping.
            event.getDrops().clear();
        }

        if (abyssEvent.isCancelExp()) {
            event.setDroppedExp(0);
        }
    }
}
