// Stand-in for WildStacker's API (com.bgsoftware.wildstacker.api.WildStackerAPI): the stacks the library reads.
package com.bgsoftware.wildstacker.api;

import com.bgsoftware.wildstacker.api.objects.StackedEntity;
import com.bgsoftware.wildstacker.api.objects.StackedItem;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

import stubs.plugins.StackerPlugin;

public final class WildStackerAPI {

    private WildStackerAPI() {
    }

    /**
     * An entity given no stack size yields null here, while WildStacker builds and caches a stack
     * for any entity.
     */
    public static StackedEntity getStackedEntity(LivingEntity entity) {
        final Integer amount = StackerPlugin.amount("WildStacker", entity);
        return amount == null ? null : () -> amount;
    }

    public static StackedItem getStackedItem(Item item) {
        final Integer amount = StackerPlugin.amount("WildStacker", item);
        return amount == null ? null : () -> amount;
    }
}
