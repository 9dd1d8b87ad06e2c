// Stand-in for the v1_17_R1 server internals (Entity): the handle of a Bukkit entity.
package net.minecraft.world.entity;

import org.bukkit.craftbukkit.v1_17_R1.entity.CraftEntity;
import stubs.server.StubEntity;
import stubs.server.nms.NmsEntity;

public class Entity extends NmsEntity {
    public Entity(StubEntity bukkit) { super(bukkit); }

    public CraftEntity getBukkitEntity() { return (CraftEntity) bukkit; }
}
