package net.pelbelix.abysslib.stacker.impl;

import com.cloudspawners.api.CloudSpawnersAPI;
import com.cloudspawners.api.StackedEntity;

import net.pelbelix.abysslib.stacker.Stacker;

import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;

public final class CloudImpl implements Stacker {
    @Override
    public long getAmount(LivingEntity entity) {
        final StackedEntity stackedEntity = CloudSpawnersAPI.getStackedEntity(entity);
        // An entity CloudSpawners does not track counts as one mob.
        if (stackedEntity == null) return 1;
        return stackedEntity.getAmount();
    }

    @Override
    public long getAmount(Item item) {
        // CloudSpawners stacks mobs only, so an item counts its vanilla stack size.
        return item.getItemStack().getAmount();
    }
}
