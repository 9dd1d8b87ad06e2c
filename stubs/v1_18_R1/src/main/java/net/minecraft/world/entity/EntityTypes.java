// Stand-in for the v1_18_R1 server internals (EntityTypes): the mob types the adapters name.
package net.minecraft.world.entity;

import org.bukkit.entity.EntityType;

public class EntityTypes {
    public static final EntityTypes aB = new EntityTypes(EntityType.SKELETON), ba = new EntityTypes(EntityType.WITHER_SKELETON),
            aC = new EntityTypes(EntityType.SKELETON_HORSE), o = new EntityTypes(EntityType.CREEPER), M = new EntityTypes(EntityType.HORSE),
            f = new EntityTypes(EntityType.BAT), aI = new EntityTypes(EntityType.SPIDER);

    public final EntityType type;

    private EntityTypes(EntityType type) { this.type = type; }
}
