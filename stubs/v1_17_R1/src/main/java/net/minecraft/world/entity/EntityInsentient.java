// Stand-in for the v1_17_R1 server internals (EntityInsentient): a mob with navigation; made from a type, a fake one outside the world.
package net.minecraft.world.entity;

import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.ai.navigation.NavigationAbstract;
import org.bukkit.entity.EntityType;
import stubs.server.StubEntity;

public class EntityInsentient extends EntityLiving {
    private final NavigationAbstract navigation = new NavigationAbstract(this);

    public EntityInsentient(StubEntity bukkit) { super(bukkit); }

    public EntityInsentient(EntityType type, WorldServer world) { super(world.world.server.createEntity(world.world, type, world.world.getSpawnLocation())); }

    public NavigationAbstract getNavigation() { return navigation; }
}
