// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_18_R2.entity.CraftEntity): the shared StubEntity and its handle.
package org.bukkit.craftbukkit.v1_18_R2.entity;

import net.minecraft.world.entity.Entity;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import stubs.server.StubEntity;
import stubs.server.StubWorld;

public class CraftEntity extends StubEntity {
    public CraftEntity(StubWorld world, EntityType type, Location location) { super(world, type, location); }

    /**
     * With no stored handle, each call builds a new one and keeps none, unlike CraftBukkit's one
     * wrapped entity.
     */
    public Entity getHandle() { return handle == null ? newHandle() : (Entity) handle; }

    protected Entity newHandle() { return new Entity(this); }
}
