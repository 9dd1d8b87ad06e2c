/*
 * Reads stack sizes from the WildStacker API and falls back when the entity or item is not tracked
 * as a stack.
 */
package net.pelbelix.abysslib.stacker.impl;

import com.bgsoftware.wildstacker.api.WildStackerAPI;
import com.bgsoftware.wildstacker.api.objects.StackedEntity;
import com.bgsoftware.wildstacker.api.objects.StackedItem;

import net.pelbelix.abysslib.stacker.Stacker;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

public final class WildImpl implements Stacker {
    @Override
    public long getAmount(LivingEntity entity) {
        final StackedEntity stackedEntity = WildStackerAPI.getStackedEntity(entity);
        if (stackedEntity == null) return 1;
        return stackedEntity.getStackAmount();
    }

    @Override
    public long getAmount(Item item) {
        final StackedItem stackedItem = WildStackerAPI.getStackedItem(item);
        // An untracked item counts its own stack size. For example, a dropped stack of 16 returns
        // 16, whereas an untracked entity above counts as 1.
        if (stackedItem == null) return item.getItemStack().getAmount();
        return stackedItem.getStackAmount();
    }
}
