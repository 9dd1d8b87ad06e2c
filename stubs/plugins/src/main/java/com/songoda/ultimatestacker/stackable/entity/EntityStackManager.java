// Stand-in for UltimateStacker's entity stack manager (com.songoda.ultimatestacker.stackable.entity.EntityStackManager).
package com.songoda.ultimatestacker.stackable.entity;

import org.bukkit.entity.LivingEntity;

import stubs.plugins.StackerPlugin;

public final class EntityStackManager {

    public EntityStack getStack(LivingEntity entity) {
        final Integer amount = StackerPlugin.amount("UltimateStacker", entity);
        return amount == null ? null : () -> amount;
    }
}
