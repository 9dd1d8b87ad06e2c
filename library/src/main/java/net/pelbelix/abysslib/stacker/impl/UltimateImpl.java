package net.pelbelix.abysslib.stacker.impl;

import com.songoda.ultimatestacker.UltimateStacker;
import com.songoda.ultimatestacker.stackable.entity.EntityStack;

import net.pelbelix.abysslib.stacker.Stacker;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

public final class UltimateImpl implements Stacker {
    @Override
    public long getAmount(LivingEntity entity) {
        final EntityStack entityStack = UltimateStacker.getInstance().getEntityStackManager().getStack(entity);
        // An entity UltimateStacker does not track counts as one mob.
        if (entityStack == null) return 1;
        return entityStack.getAmount();
    }

    @Override
    public long getAmount(Item item) {
        // UltimateStacker itself falls back to the vanilla stack size for an untracked item.
        return UltimateStacker.getActualItemAmount(item);
    }
}
