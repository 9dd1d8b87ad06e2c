// Stand-in for the v1_18_R1 server internals (EntityHorseSkeleton).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;

public class EntityHorseSkeleton extends EntityInsentient {
    public EntityHorseSkeleton(EntityTypes type, WorldServer world) { super(type.type, world); }
}
