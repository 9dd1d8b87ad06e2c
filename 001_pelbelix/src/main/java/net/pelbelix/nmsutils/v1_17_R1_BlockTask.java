package net.pelbelix.nmsutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPosition;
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
public final class v1_17_R1_BlockTask implements IBlockTask {

    private final Set<Chunk> chunks = ConcurrentHashMap.newKeySet();

    private final World world;
    private final WorldServer server;

    private Location min;
    private Location max;

    public v1_17_R1_BlockTask(World world) {
        this.world = world;
        this.server = ((CraftWorld) this.world).getHandle();
    }

    public v1_17_R1_BlockTask(World world, Location min, Location max) {
        this.world = world;
        this.server = ((CraftWorld) this.world).getHandle();

        this.min = min;
        this.max = max;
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

        chunks.clear();
    }

    @Override
    public void setAt(Material material, Location location, int data) {
        final Chunk nmsChunk = ((CraftChunk) location.getChunk()).getHandle();

        BlockPosition blockPosition = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());

        IBlockData iBlockData = CraftMagicNumbers.getBlock(new MaterialData(material));

        nmsChunk.setType(blockPosition, iBlockData, false);
        chunks.add(nmsChunk);
    }

    @Override
    public void setAt(List<Location> locations, Material material, int data) {
        Map<Long, List<BlockPosition>> blocks = new HashMap<>();
        IBlockData blockData = CraftMagicNumbers.getBlock(new MaterialData(material));

        for (Location location : locations) {
            BlockPosition pos = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());

            long chunkKey = (long) (pos.getZ() >> 4) << 32 | pos.getX() >> 4 & 4294967295L;

            List<BlockPosition> list = blocks.computeIfAbsent(chunkKey, key -> new ArrayList<>());

            list.add(pos);
        }

        for (Map.Entry<Long, List<BlockPosition>> entry : blocks.entrySet()) {
            BlockPosition pos = entry.getValue().get(0);
            final Chunk nmsChunk = ((CraftChunk) world.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4)).getHandle();

            for (BlockPosition block : entry.getValue()) {
                ChunkSection cs = nmsChunk.getSections()[block.getY() >> 4];
                if (cs == null) {
                    cs = new ChunkSection(block.getY() >> 4 << 4);
                    nmsChunk.getSections()[block.getY() >> 4] = cs;
                }
                cs.setType(block.getX() & 15, block.getY() & 15, block.getZ() & 15, blockData);
            }
            chunks.add(nmsChunk);
        }
        blocks.clear();
    }
}
