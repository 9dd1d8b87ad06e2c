package net.pelbelix.abysslib.stacker.impl;

import dev.rosewood.rosestacker.api.RoseStackerAPI;
import dev.rosewood.rosestacker.stack.StackedEntity;
import dev.rosewood.rosestacker.stack.StackedItem;

import net.pelbelix.abysslib.stacker.Stacker;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

public final class RoseImpl implements Stacker {
    @Override
    public long getAmount(LivingEntity entity) {
        final StackedEntity stackedEntity = RoseStackerAPI.getInstance().getStackedEntity(entity);
        // An entity RoseStacker does not track counts as one mob.
        if (stackedEntity == null) return 1;
        return stackedEntity.getStackSize();
    }

    @Override
    public long getAmount(Item item) {
        final StackedItem stackedItem = RoseStackerAPI.getInstance().getStackedItem(item);
        // An untracked item falls back to its vanilla stack size.
        if (stackedItem == null) return item.getItemStack().getAmount();
        return stackedItem.getStackSize();
    }
}
