// Stand-in for the v1_18_R1 server internals (EntitySkeletonWither).
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;

public class EntitySkeletonWither extends EntityInsentient {
    public EntitySkeletonWither(EntityTypes type, WorldServer world) { super(type.type, world); }
}
