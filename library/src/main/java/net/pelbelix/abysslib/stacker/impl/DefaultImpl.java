package net.pelbelix.abysslib.stacker.impl;

import net.pelbelix.abysslib.stacker.Stacker;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

public final class DefaultImpl implements Stacker {
    @Override
    public long getAmount(LivingEntity entity) {
        // Without a stacker plugin every entity is one mob.
        return 1;
    }

    @Override
    public long getAmount(Item item) {
        return item.getItemStack().getAmount();
    }
}
