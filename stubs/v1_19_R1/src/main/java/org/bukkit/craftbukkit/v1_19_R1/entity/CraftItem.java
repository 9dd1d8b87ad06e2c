// Stand-in for CraftBukkit (org.bukkit.craftbukkit.v1_19_R1.entity.CraftItem).
package org.bukkit.craftbukkit.v1_19_R1.entity;

import org.bukkit.Location;
import org.bukkit.entity.Item;
import org.bukkit.entity.EntityType;
import stubs.server.StubWorld;

public class CraftItem extends CraftEntity implements Item {
    /**
     * Its handle is a plain Entity here, not the server's item entity.
     */
    public CraftItem(StubWorld world, EntityType type, Location location) { super(world, type, location); }
}
