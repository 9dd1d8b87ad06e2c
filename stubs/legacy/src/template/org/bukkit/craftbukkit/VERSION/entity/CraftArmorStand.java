// Stand-in for CraftBukkit (org.bukkit.craftbukkit.@V@.entity.CraftArmorStand).
package org.bukkit.craftbukkit.@V@.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import stubs.server.StubWorld;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {
    /**
     * Built from a world, type and location; CraftBukkit's takes the server and an armor stand
     * entity.
     */
    public CraftArmorStand(StubWorld world, EntityType type, Location location) { super(world, type, location); }
}
