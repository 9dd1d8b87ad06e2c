// Stand-in for the v1_17_R1 server internals (EntityLiving).
package net.minecraft.world.entity;

import stubs.server.StubEntity;

public class EntityLiving extends Entity {
    public EntityLiving(StubEntity bukkit) { super(bukkit); }
}
