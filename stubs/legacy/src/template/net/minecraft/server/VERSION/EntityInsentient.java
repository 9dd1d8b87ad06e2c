// Stand-in for the server internals (net.minecraft.server.@V@.EntityInsentient): a mob with AI and navigation.
package net.minecraft.server.@V@;

import org.bukkit.craftbukkit.@V@.entity.CraftEntity;

public class EntityInsentient extends Entity {
    private final NavigationAbstract navigation = new NavigationAbstract(this);

    public EntityInsentient(CraftEntity bukkit) { super(bukkit); }

    public NavigationAbstract getNavigation() { return navigation; }
    public void m(boolean noAI) { setNoAI(noAI); }
    public void setAI(boolean ai) { setNoAI(!ai); }
}
