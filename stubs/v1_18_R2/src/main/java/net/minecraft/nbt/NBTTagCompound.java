// Stand-in for the v1_18_R2 server internals (NBTTagCompound): its short member names over NbtCompound.
package net.minecraft.nbt;

import stubs.server.nms.NbtCompound;

public class NBTTagCompound extends NbtCompound {
    public boolean e(String key) { return hasKey(key); }
    public String l(String key) { return getString(key); }
    public int h(String key) { return getInt(key); }
    public double k(String key) { return getDouble(key); }
    public long i(String key) { return getLong(key); }
    public boolean q(String key) { return getBoolean(key); }
    public void a(String key, String value) { setString(key, value); }
    public void a(String key, boolean value) { setBoolean(key, value); }
    public void a(String key, long value) { setLong(key, value); }
    public void a(String key, int value) { setInt(key, value); }
    public void a(String key, double value) { setDouble(key, value); }
    public void r(String key) { remove(key); }
}
