// Stand-in for the v1_18_R2 server internals (EntityZombie).
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.EntityInsentient;
import org.bukkit.entity.EntityType;

public class EntityZombie extends EntityInsentient {
    public EntityZombie(WorldServer world) { super(EntityType.ZOMBIE, world); }
}
