// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_20_R1.entity.CraftLivingEntity).
package org.bukkit.craftbukkit.v1_20_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import stubs.server.StubWorld;

/**
 * Living entities get plain entity handles here, not living ones.
 */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    public CraftLivingEntity(StubWorld world, EntityType type, Location location) { super(world, type, location); }
}
