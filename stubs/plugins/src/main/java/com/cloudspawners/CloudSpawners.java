// Stand-in for the CloudSpawners plugin: keeps the stack sizes it is given and fires its own event when a stacked mob dies.
package com.cloudspawners;

import com.cloudspawners.api.events.StackedEntityDeathEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

import stubs.plugins.StackerPlugin;

public final class CloudSpawners extends StackerPlugin implements Listener {

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    // The stacked death shares the vanilla drops list; the experience it ends with is applied back.
    @EventHandler
    public void onDeath(EntityDeathEvent event) {
        final Integer amount = amount("CloudSpawners", event.getEntity());
        if (amount == null) return;
        final StackedEntityDeathEvent stacked = new StackedEntityDeathEvent(event.getEntity(), amount,
                event.getDrops(), event.getDroppedExp());
        getServer().getPluginManager().callEvent(stacked);
        event.setDroppedExp(stacked.getDroppedExp());
    }
}
