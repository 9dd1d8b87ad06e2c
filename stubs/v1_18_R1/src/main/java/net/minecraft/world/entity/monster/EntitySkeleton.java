// Stand-in for the v1_18_R1 server internals (EntitySkeleton).
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;

public class EntitySkeleton extends EntityInsentient {
    public EntitySkeleton(EntityTypes type, WorldServer world) { super(type.type, world); }
}
