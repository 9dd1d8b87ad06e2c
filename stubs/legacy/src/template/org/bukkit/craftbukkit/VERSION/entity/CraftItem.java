// Stand-in for CraftBukkit (org.bukkit.craftbukkit.@V@.entity.CraftItem).
package org.bukkit.craftbukkit.@V@.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import stubs.server.StubWorld;

public class CraftItem extends CraftEntity implements Item {
    /**
     * Built from a world, type and location; CraftBukkit's takes the server and an item entity.
     */
    public CraftItem(StubWorld world, EntityType type, Location location) { super(world, type, location); }
}
