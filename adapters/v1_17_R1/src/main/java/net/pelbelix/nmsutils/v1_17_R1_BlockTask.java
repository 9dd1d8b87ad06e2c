/*
 * Writes blocks straight into a world's chunks, records each chunk it changed, and later resends
 * those chunks whole to players in the region. Each setAt or setAtSaved call turns the material
 * into block data and adds each chunk it writes to the shared set; the list-based calls first
 * group locations by chunk so each chunk is fetched once. finish must follow the writes: it builds
 * one chunk packet per recorded chunk, sends every packet to each player whose XZ lies inside the
 * region, then empties the set so the next batch starts fresh.
 */
package net.pelbelix.nmsutils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.pelbelix.abysslib.utils.Region;
import net.minecraft.core.BlockPosition;
import net.minecraft.network.protocol.game.PacketPlayOutMapChunk;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.level.block.state.IBlockData;
import net.minecraft.world.level.chunk.Chunk;
import net.minecraft.world.level.chunk.ChunkSection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_17_R1.CraftChunk;
import org.bukkit.craftbukkit.v1_17_R1.block.data.CraftBlockData;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.eclipse.collections.api.factory.Maps;

public final class v1_17_R1_BlockTask implements IBlockTask {

    /**
     * Holds the chunks changed since the last finish. As a set, a chunk touched by many writes is
     * resent once. Because it is backed by a concurrent map, adds made while finish streams it do
     * not throw.
     */
    private final Set<Chunk> chunks = ConcurrentHashMap.newKeySet();

    private final World world;
    
    /**
     * Limits which players get the resend in finish; it stays null with the world-only
     * constructor.
     */
    private Region region;

    public v1_17_R1_BlockTask(World world) {
        this.world = world;
    }

    public v1_17_R1_BlockTask(World world, Location min, Location max) {
        this.world = world;
        this.region = new Region(min, max);
    }
    
    public v1_17_R1_BlockTask(World world, Region region) {
        this.world = world;
        this.region = region;
    }

    @Override
    public void finish() {
        // Connections are collected into a set, so each player gets every packet a single time.
        final Set<PlayerConnection> connections = world.getPlayers()
                .stream()
                .filter(player -> RegionUtils.isInsideXZ(player.getLocation(), region))
                .map(CraftPlayer.class::cast)
                .map(CraftPlayer::getHandle)
                .map(handle -> handle.b)
                .collect(Collectors.toSet());

        // Each chunk's packet is built once and shared by all connections, rather than built per
        // player.
        final Set<PacketPlayOutMapChunk> packets = chunks.stream()
                .map(PacketPlayOutMapChunk::new)
                .collect(Collectors.toSet());

        for (PlayerConnection connection : connections) {
            for (PacketPlayOutMapChunk packet : packets) {
                connection.sendPacket(packet);
            }
        }

        // Emptying the set after sending means a later finish resends only chunks written since
        // this one.
        this.chunks.clear();
    }

    @Override
    public void setAt(Material material, Location location, int data) {
        // Writes one block through the chunk and marks the chunk for resend; clients see it only
        // after finish.
        final Chunk nmsChunk = ((CraftChunk) location.getChunk()).getHandle();
        final BlockPosition blockPosition = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        final IBlockData blockData = ((CraftBlockData) material.createBlockData()).getState();
        nmsChunk.setType(blockPosition, blockData, false);
        this.chunks.add(nmsChunk);
    }

    /**
     * Writes into chunk sections directly rather than through the chunk's setType, after grouping
     * locations by chunk so each chunk is looked up once.
     */
    @Override
    public void setAt(List<Location> locations, Material material, int data) {
        final Map<Long, List<BlockPosition>> blocks = new HashMap<>();
        final IBlockData blockData = ((CraftBlockData) material.createBlockData()).getState();

        for (Location location : locations) {
            // Locations below y 0 are skipped, so the section index y >> 4 used later is never
            // negative.
            if (location.getBlockY() < 0)
                continue;

            final BlockPosition pos = new BlockPosition(
                location.getBlockX(),
                location.getBlockY(),
                location.getBlockZ()
            );
            // Chunk z goes in the high 32 bits and chunk x in the low 32; the mask keeps a
            // negative x from spreading over z. Block x -1, z 20 gives chunk x -1 and chunk z 1,
            // so the key is 1 << 32 | 0xFFFFFFFFL.
            final long chunkKey = (long) pos.getZ() >> 4 << 32 | pos.getX() >> 4 & 0xFFFFFFFFL;
            blocks.computeIfAbsent(chunkKey, key -> new ArrayList<>()).add(pos);
        }

        for (Entry<Long, List<BlockPosition>> entry : blocks.entrySet()) {
            // All positions in a group share one chunk, so the first one gives the chunk
            // coordinates.
            final BlockPosition pos = entry.getValue().get(0);
            final Chunk nmsChunk = ((CraftChunk) world.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4)).getHandle();

            for (BlockPosition block : entry.getValue()) {
                // The section index is y >> 4, so y 70 gives section 4.
                ChunkSection section = nmsChunk.getSections()[block.getY() >> 4];
                // An absent section is null. The new one starts at the section's base y (70 gives
                // 64) and is stored in the chunk, so later blocks in that section reuse it.
                if (section == null) {
                    section = new ChunkSection(block.getY() >> 4 << 4);
                    nmsChunk.getSections()[block.getY() >> 4] = section;
                }
                // Coordinates are local to the section, taken with & 15: x -1 gives 15 and y 70
                // gives 6.
                section.setType(block.getX() & 15, block.getY() & 15, block.getZ() & 15, blockData);
            }

            // The chunk is recorded once, after all of its blocks are written.
            this.chunks.add(nmsChunk);
        }
    }

    /**
     * Uses the same grouping and below-zero skip as the section-based overload, but writes each
     * block through the chunk's setType.
     */
    @Override
    public void setAtSaved(List<Location> locations, Material material, int data) {
        final Map<Long, List<BlockPosition>> blocks = new HashMap<>();
        final IBlockData blockData = ((CraftBlockData) material.createBlockData()).getState();

        for (Location location : locations) {
            if (location.getBlockY() < 0)
                continue;

            final BlockPosition pos = new BlockPosition(
                    location.getBlockX(),
                    location.getBlockY(),
                    location.getBlockZ()
            );
            final long chunkKey = (long) pos.getZ() >> 4 << 32 | pos.getX() >> 4 & 0xFFFFFFFFL;
            blocks.computeIfAbsent(chunkKey, key -> new ArrayList<>()).add(pos);
        }

        for (Entry<Long, List<BlockPosition>> entry : blocks.entrySet()) {
            final BlockPosition pos = entry.getValue().get(0);
            final Chunk nmsChunk = ((CraftChunk) world.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4)).getHandle();

            for (BlockPosition block : entry.getValue())
                nmsChunk.setType(block, blockData, false);

            this.chunks.add(nmsChunk);
        }
    }

    /**
     * Handles several materials at once. Each material's block data is built once and stored with
     * every position. Positions are then grouped by chunk across all materials, so a chunk holding
     * several materials is fetched once and recorded once.
     */
    @Override
    public void setAtSaved(Map<Material, List<Location>> blocks) {
        final Map<Long, List<NMSBlock>> positions = Maps.mutable.empty();

        for (Entry<Material, List<Location>> blockEntry : blocks.entrySet()) {
            final Material material = blockEntry.getKey();
            final IBlockData blockData = ((CraftBlockData) material.createBlockData()).getState();

            for (Location location : blockEntry.getValue()) {
                if (location.getBlockY() < 0)
                    continue;

                final BlockPosition pos = new BlockPosition(
                        location.getBlockX(),
                        location.getBlockY(),
                        location.getBlockZ()
                );
                final long chunkKey = (long) pos.getZ() >> 4 << 32 | pos.getX() >> 4 & 0xFFFFFFFFL;
                positions.computeIfAbsent(chunkKey, key -> new ArrayList<>()).add(new NMSBlock(pos, blockData));
            }
        }

        for (Entry<Long, List<NMSBlock>> positionEntry : positions.entrySet()) {
            // The group's first block gives the chunk coordinates for the lookup.
            final BlockPosition pos = positionEntry.getValue().get(0).getBlockPosition();
            final Chunk nmsChunk = ((CraftChunk) world.getChunkAt(pos.getX() >> 4, pos.getZ() >> 4)).getHandle();

            for (NMSBlock block : positionEntry.getValue()) {
                nmsChunk.setType(block.getBlockPosition(), block.getData(), false);
            }

            this.chunks.add(nmsChunk);
        }
    }
}
