// Stand-in for the server internals (net.minecraft.world.entity.Entity, v1_19_R1): the handle of a Bukkit entity.
package net.minecraft.world.entity;

import org.bukkit.craftbukkit.v1_19_R1.entity.CraftEntity;
import stubs.server.nms.NmsEntity;

public class Entity extends NmsEntity {
    public Entity(CraftEntity bukkit) { super(bukkit); }

    public int ae() { return getId(); }
}
