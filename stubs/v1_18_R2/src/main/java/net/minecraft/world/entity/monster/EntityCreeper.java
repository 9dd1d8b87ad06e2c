// Stand-in for the v1_18_R2 server internals (EntityCreeper).
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityInsentient;
import net.minecraft.world.entity.EntityTypes;

public class EntityCreeper extends EntityInsentient {
    /**
     * This stub accepts any EntityTypes, not only creeper types as on the server, so the type
     * passed decides the mob made.
     */
    public EntityCreeper(EntityTypes type, WorldServer world) { super(type.type, world); }
}
