/*
 * Checks the 1.17 block tasks. CachedSetTask has an inner task only on a 1.17_R1 server; it writes
 * its cached positions in place on each setBlocks call, and finish sends the touched chunks to
 * players inside its bounds. BlockSetTask's saved-position writes skip heights below zero. Apart
 * from the first test, each test is skipped unless the server runs 1.17_R1.
 */
package net.pelbelix.abysslib.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.pelbelix.abysslib.utils.Version;
import net.pelbelix.nmsutils.IBlockTask;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StubEntity;
import stubs.server.StubServer;
import stubs.server.nms.ChunkPacket;

/**
 * The block-setting rules only the 1.17 tasks have: the cached task and saved positions.
 */
@Tag("versions")
class Tasks1_17Test {

    @TempDir
    File root;
    private StubServer server;
    private World world;

    @BeforeEach
    void start() {
        server = StubServer.start(System.getProperty("server.version", "v1_16_R3"), root, "AbyssLib");
        world = server.getWorld("world");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private Location at(int x, int y, int z) {
        return new Location(world, x, y, z);
    }

    private Player join(String name, int x, int z) {
        final Player player = server.join(name);
        player.teleport(at(x, 70, z));
        return player;
    }

    private static List<List<Integer>> chunks(Player player) {
        return ((StubEntity) player).packets.stream().filter(ChunkPacket.class::isInstance).map(ChunkPacket.class::cast)
                .map(packet -> List.of(packet.chunkX, packet.chunkZ)).collect(Collectors.toList());
    }

    private static void assume1_17() {
        assumeTrue(Version.getCurrentVersion() == Version.v1_17_R1, "a 1.17 task");
    }

    @Test
    void onlyTheServerOf1_17GetsACachedTask() {
        final CachedSetTask task = new CachedSetTask(world, List.of(at(0, 70, 0)));

        // On any other version the task must be null, and on 1.17_R1 it must be present.
        assertEquals(Version.getCurrentVersion() == Version.v1_17_R1, task.getTask() != null);
    }

    @Test
    void cachedSectionsAreWrittenInPlaceAndTheirChunksSentInsideTheBounds() {
        assume1_17();
        final Player inside = join("Inside", 5, -5);
        final Player outside = join("Outside", 40, 0);
        // x and z of -1 and -16 fall in chunk -1 and those of 0 and 15 in chunk 0, giving two
        // chunks; the heights span 3 to 255.
        final List<Location> positions = List.of(at(-1, 70, -1), at(-16, 3, -16), at(0, 70, 0), at(15, 255, 15));
        // The bounds run from -16 to 31 on x and from -16 to 15 on z, so the player at 5, -5 is
        // inside and the one at x 40 is outside.
        final CachedSetTask task = new CachedSetTask(world, positions, at(-16, 0, -16), at(31, 255, 15));

        for (Material material : List.of(Material.STONE, Material.GLASS)) {
            // Each pass must show its material at every position right after setBlocks, before
            // finish, so the glass pass overwrites the stone.
            task.setBlocks(material, 0);
            for (Location position : positions) {
                assertEquals(material, position.getBlock().getType(), position.toString());
            }
        }
        task.finish();

        assertEquals(Set.of(List.of(-1, -1), List.of(0, 0)), Set.copyOf(chunks(inside)));
        // Two packets for two chunks: each chunk is sent once, however many positions it holds.
        assertEquals(2, chunks(inside).size());
        assertTrue(chunks(outside).isEmpty());
    }

    @Test
    void savedPositionsBelowZeroAreSkipped() {
        assume1_17();
        final IBlockTask task = new BlockSetTask(world).getTask();

        // Both the list form and the map form are checked: y -1 and -5 stay air while y 0 and 64
        // take the block, so 0 is the lowest height written.
        task.setAtSaved(List.of(at(1, -1, 1), at(1, 0, 1)), Material.STONE, 0);
        task.setAtSaved(Map.of(Material.GLASS, List.of(at(-2, -5, 2), at(-2, 64, 2))));

        assertEquals(Material.STONE, world.getBlockAt(1, 0, 1).getType());
        assertEquals(Material.AIR, world.getBlockAt(1, -1, 1).getType());
        assertEquals(Material.GLASS, world.getBlockAt(-2, 64, 2).getType());
        assertEquals(Material.AIR, world.getBlockAt(-2, -5, 2).getType());
    }

}
