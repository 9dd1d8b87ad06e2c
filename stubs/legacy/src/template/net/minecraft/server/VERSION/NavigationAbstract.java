// Stand-in for the server internals (net.minecraft.server.@V@.NavigationAbstract): keeps the mob's target.
package net.minecraft.server.@V@;

public class NavigationAbstract {
    private final Entity entity;

    public NavigationAbstract(Entity entity) { this.entity = entity; }

    public boolean a(double x, double y, double z, double speed) { return entity.navigate(x, y, z, speed); }
}
