// Stand-in for the v1_18_R2 server internals (Entity): the handle of a Bukkit entity.
package net.minecraft.world.entity;

import org.bukkit.craftbukkit.v1_18_R2.entity.CraftEntity;
import stubs.server.StubEntity;
import stubs.server.nms.NmsEntity;

public class Entity extends NmsEntity {
    public Entity(StubEntity bukkit) { super(bukkit); }

    public CraftEntity getBukkitEntity() { return (CraftEntity) bukkit; }
    public int ae() { return getId(); }
    public void a(double x, double y, double z, float yaw, float pitch) { setLocation(x, y, z, yaw, pitch); }
}
