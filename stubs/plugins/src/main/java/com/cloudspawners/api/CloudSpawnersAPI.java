// Stand-in for CloudSpawners' API (com.cloudspawners.api.CloudSpawnersAPI): the mob stacks the library reads.
package com.cloudspawners.api;

import org.bukkit.entity.LivingEntity;

import stubs.plugins.StackerPlugin;

public final class CloudSpawnersAPI {

    private CloudSpawnersAPI() {
    }

    public static StackedEntity getStackedEntity(LivingEntity entity) {
        final Integer amount = StackerPlugin.amount("CloudSpawners", entity);
        return amount == null ? null : () -> amount;
    }
}
