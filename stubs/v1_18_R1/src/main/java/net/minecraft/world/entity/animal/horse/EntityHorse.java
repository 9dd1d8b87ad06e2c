// Stand-in for the v1_18_R1 server internals (EntityHorse).
package net.minecraft.world.entity.animal.horse;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;

public class EntityHorse extends EntityInsentient {
    public EntityHorse(EntityTypes type, WorldServer world) { super(type.type, world); }
}
