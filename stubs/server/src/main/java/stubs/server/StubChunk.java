// Stand-in for the Bukkit server's chunks (org.bukkit.Chunk): the block types of a 16x16 column.
package stubs.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;

public class StubChunk implements Chunk {
    public Object handle;
    protected final StubWorld world;
    private final int x, z;
    private final Map<Integer, Material> types = new ConcurrentHashMap<>();
    private final Map<Integer, Byte> data = new ConcurrentHashMap<>();

    public StubChunk(StubWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    private static int index(int x, int y, int z) { return y << 8 | (z & 15) << 4 | (x & 15); }

    public Material getType(int x, int y, int z) { return types.getOrDefault(index(x, y, z), Material.AIR); }

    public byte getData(int x, int y, int z) { return data.getOrDefault(index(x, y, z), (byte) 0); }

    public void setType(int x, int y, int z, Material type) { setType(x, y, z, type, (byte) 0); }

    public void setType(int x, int y, int z, Material type, byte value) {
        int i = index(x, y, z);
        if (type == null || type == Material.AIR) types.remove(i);
        else types.put(i, type);
        if (value == 0) data.remove(i);
        else data.put(i, value);
    }

    @Override public int getX() { return x; }
    @Override public int getZ() { return z; }
    @Override public World getWorld() { return world; }

    @Override
    public boolean equals(Object o) { return o instanceof StubChunk c && c.world == world && c.x == x && c.z == z; }

    @Override
    public int hashCode() { return world.hashCode() * 31 * 31 + x * 31 + z; }

    @Override
    public String toString() { return getClass().getSimpleName() + "{" + world.getName() + " " + x + "," + z + "}"; }
}
