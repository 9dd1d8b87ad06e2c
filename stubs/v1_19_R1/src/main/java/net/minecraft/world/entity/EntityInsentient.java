// Stand-in for the server internals (net.minecraft.world.entity.EntityInsentient, v1_19_R1): a mob with navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.NavigationAbstract;
import org.bukkit.craftbukkit.v1_19_R1.entity.CraftEntity;

public class EntityInsentient extends Entity {
    private final NavigationAbstract navigation = new NavigationAbstract(this);

    public EntityInsentient(CraftEntity bukkit) { super(bukkit); }

    public NavigationAbstract D() { return navigation; }
}
