// Stand-in for the server internals (net.minecraft.server.@V@.Entity): the handle of a Bukkit entity.
package net.minecraft.server.@V@;

import org.bukkit.craftbukkit.@V@.entity.CraftEntity;
import stubs.server.nms.NmsEntity;

public class Entity extends NmsEntity {
    public Entity(CraftEntity bukkit) { super(bukkit); }

    public DataWatcher getDataWatcher() { return new DataWatcher(); }
    public NBTTagCompound getNBTTag() { return null; }
    public void c(NBTTagCompound tag) { save(tag); }
    public void f(NBTTagCompound tag) { load(tag); }
}
