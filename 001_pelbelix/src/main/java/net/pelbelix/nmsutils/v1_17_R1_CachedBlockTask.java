package net.pelbelix.nmsutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.network.protocol.game.PacketPlayOutMapChunk;
import net.minecraft.server.level.WorldServer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.level.chunk.Chunk;
import net.minecraft.world.level.chunk.ChunkSection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_17_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_17_R1.util.CraftMagicNumbers;
import org.bukkit.material.MaterialData;

@SuppressWarnings("unused")
public final class v1_17_R1_CachedBlockTask implements ICachedBlockTask {

    private final List<SectionBlock> blocks = new ArrayList<>();

    private final Set<Chunk> chunks = ConcurrentHashMap.newKeySet();

    private final World world;
    private final WorldServer server;

    private Location min;
    private Location max;

    public v1_17_R1_CachedBlockTask(World world, List<Location> locations) {
        this.world = world;
        this.server = ((CraftWorld) this.world).getHandle();

        cacheSections(locations);
    }

    public v1_17_R1_CachedBlockTask(World world, List<Location> locations, Location min, Location max) {
        this.world = world;
        this.server = ((CraftWorld) this.world).getHandle();

        this.min = min;
        this.max = max;

        cacheSections(locations);
    }

    @Override
    public void finish() {
        Set<PlayerConnection> connections = world.getPlayers().stream()
                .filter(p -> RegionUtils.isInsideXZ(p.getLocation(), min, max))
                .map(CraftPlayer.class::cast)
                .map(CraftPlayer::getHandle)
                .map(p -> p.b)
                .collect(Collectors.toSet());

        Set<PacketPlayOutMapChunk> packets = chunks.stream()
                .map(PacketPlayOutMapChunk::new)
                .collect(Collectors.toSet());

        for (PlayerConnection connection : connections) {
            for (PacketPlayOutMapChunk packet : packets) {
                connection.sendPacket(packet);
            }
        }
    }

    @Override
    public void setBlocks(Material material, int data) {
        IBlockData blockData = CraftMagicNumbers.getBlock(new MaterialData(material, (byte) data));

        for (SectionBlock block : blocks) {
            Location pos = block.getPos();
            block.getSection().setType(pos.getBlockX() & 15, pos.getBlockY() & 15, pos.getBlockZ() & 15, blockData);
        }
    }

    private void cacheSections(List<Location> locations) {

        Map<Long, List<Location>> blocks = new HashMap<>();

        for (Location location : locations) {
            long chunkKey = (long) (location.getBlockZ() >> 4) << 32 | location.getBlockX() >> 4 & 4294967295L;

            List<Location> list = blocks.computeIfAbsent(chunkKey, key -> new ArrayList<>());
            list.add(location);
        }

        for (Map.Entry<Long, List<Location>> entry : blocks.entrySet()) {
            Location pos = entry.getValue().get(0);
            final Chunk nmsChunk = ((CraftChunk) world.getChunkAt(pos.getBlockX() >> 4, pos.getBlockZ() >> 4)).getHandle();

            for (Location location : entry.getValue()) {
                ChunkSection cs = nmsChunk.getSections()[location.getBlockY() >> 4];
                if (cs == null) {
                    cs = new ChunkSection(location.getBlockY() >> 4 << 4);
                    nmsChunk.getSections()[location.getBlockY() >> 4] = cs;
                }

                this.blocks.add(new SectionBlock(location, cs));
            }
            chunks.add(nmsChunk);
        }
    }
}
