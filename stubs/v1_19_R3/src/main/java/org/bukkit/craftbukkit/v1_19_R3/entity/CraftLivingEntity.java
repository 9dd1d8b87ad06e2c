// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_19_R3.entity.CraftLivingEntity): a mob, handled as EntityInsentient.
package org.bukkit.craftbukkit.v1_19_R3.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityInsentient;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import stubs.server.StubWorld;

/**
 * Any living entity but a player gets a mob handle here, unlike the server.
 */
public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    public CraftLivingEntity(StubWorld world, EntityType type, Location location) { super(world, type, location); }

    @Override
    protected Entity newHandle() { return new EntityInsentient(this); }
}
