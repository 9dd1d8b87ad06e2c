// Stand-in for the v1_18_R1 server internals (NavigationAbstract): keeps the mob's target.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;

public class NavigationAbstract {
    private final Entity entity;

    public NavigationAbstract(Entity entity) { this.entity = entity; }

    public boolean a(double x, double y, double z, double speed) { return entity.navigate(x, y, z, speed); }
}
