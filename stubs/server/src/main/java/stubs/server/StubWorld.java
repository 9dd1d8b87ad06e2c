// Stand-in for the Bukkit server's worlds (org.bukkit.World): chunks made on demand, blocks, entities and ray traces.
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class StubWorld implements World {
    private static final BlockFace[][] FACES = {{BlockFace.WEST, BlockFace.EAST}, {BlockFace.DOWN, BlockFace.UP}, {BlockFace.NORTH, BlockFace.SOUTH}};
    public Object handle;
    public final StubServer server;
    private final String name;
    private final Map<Long, StubChunk> chunks = new ConcurrentHashMap<>();
    private final List<StubEntity> entities = new CopyOnWriteArrayList<>();

    public StubWorld(StubServer server, String name) {
        this.server = server;
        this.name = name;
    }

    @Override public String getName() { return name; }
    /**
     * A fixed spawn point is used, unlike Bukkit worlds, whose spawn is stored and can be changed.
     */
    @Override public Location getSpawnLocation() { return new Location(this, 0.5, 64, 0.5); }

    @Override
    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent((long) z << 32 | x & 0xFFFFFFFFL, k -> server.create("CraftChunk", StubChunk.class, this, x, z));
    }

    @Override public Chunk getChunkAt(Location location) { return getChunkAt(location.getBlockX() >> 4, location.getBlockZ() >> 4); }
    @Override public Block getBlockAt(int x, int y, int z) { return new StubBlock(this, x, y, z); }
    @Override public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }
    @Override public List<Entity> getEntities() { return new ArrayList<>(entities); }

    @Override
    public List<Player> getPlayers() {
        List<Player> out = new ArrayList<>();
        for (StubEntity e : entities) if (e instanceof Player p) out.add(p);
        return out;
    }

    public void addEntity(StubEntity entity) { if (!entities.contains(entity)) entities.add(entity); }

    public void removeEntity(StubEntity entity) { entities.remove(entity); }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        StubEntity entity = server.createEntity(this, type, location);
        addEntity(entity);
        return entity;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        for (EntityType t : EntityType.values()) if (t.getEntityClass() == type) return type.cast(spawnEntity(location, t));
        throw new IllegalArgumentException("Cannot spawn an entity for " + type.getName());
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        Item entity = (Item) spawnEntity(location, EntityType.DROPPED_ITEM);
        entity.setItemStack(item);
        return entity;
    }

    @Override
    public RayTraceResult rayTraceEntities(Location start, Vector direction, double maxDistance, double raySize, Predicate<Entity> filter) {
        double[] o = {start.getX(), start.getY(), start.getZ()};
        Vector d = direction.clone().normalize();
        double[] v = {d.getX(), d.getY(), d.getZ()};
        RayTraceResult best = null;
        double bestT = Double.MAX_VALUE;
        for (StubEntity e : entities) {
            if (filter != null && !filter.test(e)) continue;
            Location l = e.getLocation();
            // Each box is built from the entity type's width and height at the entity's location,
            // not from the entity's own bounding box as in Bukkit, and raySize widens every side.
            double half = e.getType().getWidth() / 2 + raySize;
            double[] min = {l.getX() - half, l.getY() - raySize, l.getZ() - half};
            double[] max = {l.getX() + half, l.getY() + e.getType().getHeight() + raySize, l.getZ() + half};
            double near = 0, far = maxDistance;
            BlockFace face = null;
            boolean hit = true;
            for (int i = 0; i < 3 && hit; i++) {
                if (Math.abs(v[i]) < 1e-12) {
                    hit = o[i] >= min[i] && o[i] <= max[i];
                    continue;
                }
                double t1 = (min[i] - o[i]) / v[i], t2 = (max[i] - o[i]) / v[i];
                if (Math.min(t1, t2) > near) {
                    near = Math.min(t1, t2);
                    face = FACES[i][v[i] > 0 ? 0 : 1];
                }
                far = Math.min(far, Math.max(t1, t2));
                hit = near <= far;
            }
            if (hit && near < bestT) {
                bestT = near;
                best = new RayTraceResult(new Vector(o[0], o[1], o[2]).add(d.clone().multiply(near)), e, face);
            }
        }
        return best;
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "{name=" + name + "}"; }
}
