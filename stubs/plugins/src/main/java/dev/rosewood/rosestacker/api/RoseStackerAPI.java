// Stand-in for RoseStacker's API (dev.rosewood.rosestacker.api.RoseStackerAPI): the stacks the library reads.
package dev.rosewood.rosestacker.api;

import dev.rosewood.rosestacker.stack.StackedEntity;
import dev.rosewood.rosestacker.stack.StackedItem;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

import stubs.plugins.StackerPlugin;

public final class RoseStackerAPI {

    private static final RoseStackerAPI INSTANCE = new RoseStackerAPI();

    public static RoseStackerAPI getInstance() {
        return INSTANCE;
    }

    public StackedEntity getStackedEntity(LivingEntity entity) {
        final Integer amount = StackerPlugin.amount("RoseStacker", entity);
        return amount == null ? null : () -> amount;
    }

    public StackedItem getStackedItem(Item item) {
        final Integer amount = StackerPlugin.amount("RoseStacker", item);
        return amount == null ? null : () -> amount;
    }
}
