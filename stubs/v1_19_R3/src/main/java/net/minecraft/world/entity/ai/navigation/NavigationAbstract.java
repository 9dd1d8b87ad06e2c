// Stand-in for the server internals (net.minecraft.world.entity.ai.navigation.NavigationAbstract, v1_19_R3): keeps the mob's target.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class NavigationAbstract {
    private final Entity entity;

    public NavigationAbstract(Entity entity) { this.entity = entity; }

    public boolean a(double x, double y, double z, double speed) { return entity.navigate(x, y, z, speed); }
}
