// Stand-in for the v1_18_R1 server internals (EntityBat).
package net.minecraft.world.entity.ambient;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;

public class EntityBat extends EntityInsentient {
    public EntityBat(EntityTypes type, WorldServer world) { super(type.type, world); }
}
