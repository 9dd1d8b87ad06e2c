/*
 * Exercises BlockSetTask on the server version from the server.version property. Blocks are placed
 * through the task, then finish sends the touched chunks as packets that the test reads off each
 * player. Without bounds every player gets the chunks; with bounds only players inside them do.
 * Chunk coordinates are block coordinates divided by 16, rounded down, and each touched chunk is
 * sent once. Versions with no inner task are skipped through present, and an unknown version must
 * give none.
 */
package net.pelbelix.abysslib.nms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.pelbelix.abysslib.utils.Version;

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

@Tag("versions")
class BlockSetTaskTest {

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

    private static BlockSetTask present(BlockSetTask task) {
        // A null inner task means this version has no block task, so the test is skipped instead
        // of failing.
        assumeTrue(task.getTask() != null, "no block task for this version");
        return task;
    }

    /** The chunks (x, z) sent to the player, once at least `count` chunk packets have come (they are sent async). */
    private static List<List<Integer>> chunksSent(Player player, int count) throws InterruptedException {
        // Polls at most 100 times at 20 ms, about 2 s, and returns early once count chunk packets
        // have arrived. After the timeout it returns whatever came, and the caller's assertion
        // reports the gap.
        for (int i = 0; i < 100 && chunks(player).size() < count; i++) {
            Thread.sleep(20);
        }
        return chunks(player);
    }

    private static List<List<Integer>> chunks(Player player) {
        return ((StubEntity) player).packets.stream().filter(ChunkPacket.class::isInstance).map(ChunkPacket.class::cast)
                .map(packet -> List.of(packet.chunkX, packet.chunkZ)).collect(Collectors.toList());
    }

    @Test
    void setsBlocksInTheWorldAndSendsTheirChunksToEveryPlayerWithoutBounds() throws InterruptedException {
        final Player near = join("Near", 1, 1);
        // At 500, 500 this player is far from every change yet must still receive the chunks,
        // since the task has no bounds.
        final Player far = join("Far", 500, 500);
        final BlockSetTask task = present(new BlockSetTask(world));

        task.setAt(at(1, 70, 1), Material.STONE);
        task.setAt(at(2, 71, 1), Material.BRICKS, 0);
        // The blocks at x 1 and 2 fall in chunk 0, 0 and those at x 20 and 21 in chunk 1, 0,
        // giving the two chunks expected below.
        task.getTask().setAtSaved(Map.of(Material.GLASS, List.of(at(20, 72, 3), at(21, 72, 3))));
        task.finish();

        assertEquals(Material.STONE, world.getBlockAt(1, 70, 1).getType());
        assertEquals(Material.BRICKS, world.getBlockAt(2, 71, 1).getType());
        assertEquals(Material.GLASS, world.getBlockAt(20, 72, 3).getType());
        assertEquals(Material.GLASS, world.getBlockAt(21, 72, 3).getType());
        assertEquals(Set.of(List.of(0, 0), List.of(1, 0)), Set.copyOf(chunksSent(near, 2)));
        assertEquals(Set.of(List.of(0, 0), List.of(1, 0)), Set.copyOf(chunksSent(far, 2)));
    }

    @Test
    void sendsChunksOnlyToPlayersInsideTheBounds() throws InterruptedException {
        // The bounds run from 0 to 31 on x and z, so x 31 is inside and x 32 is just outside.
        final Player inside = join("Inside", 31, 0);
        final Player outside = join("Outside", 32, 0);
        final BlockSetTask task = present(new BlockSetTask(world, at(0, 0, 0), at(31, 255, 31)));

        task.setAt(at(3, 70, 3), Material.STONE);
        task.finish();

        assertEquals(List.of(List.of(0, 0)), chunksSent(inside, 1));
        assertTrue(chunks(outside).isEmpty());
    }

    @Test
    void groupsListedPositionsByChunkOnBothSidesOfZero() throws InterruptedException {
        final Player player = join("Steve", 0, 0);
        // Blocks at -1 and -16 both floor to chunk -1, those at 0 and 15 to chunk 0, and 16 to
        // chunk 1, so five positions give three chunks.
        final List<Location> positions = List.of(at(-1, 70, -1), at(-16, 70, -16), at(0, 70, 0), at(15, 71, 15), at(16, 70, 0));
        final BlockSetTask task = present(new BlockSetTask(world));

        task.getTask().setAt(positions, Material.GLASS, 0);
        task.finish();

        for (Location position : positions) {
            assertEquals(Material.GLASS, position.getBlock().getType(), position.toString());
        }
        final List<List<Integer>> sent = chunksSent(player, 3);
        assertEquals(Set.of(List.of(-1, -1), List.of(0, 0), List.of(1, 0)), Set.copyOf(sent));
        // The size check proves each chunk is sent once, not once per block.
        assertEquals(3, sent.size());
    }

    @Test
    void aServerOfNoKnownVersionTakesTheDefault() {
        server.stop();
        // The first server is stopped before a second starts in the same root; @AfterEach then
        // stops the new one.
        server = StubServer.start("v0_0_R0", root, "AbyssLib");

        assertEquals(Version.UNKNOWN, Version.getCurrentVersion());
        assertNull(new BlockSetTask(server.getWorld("world")).getTask());
    }

}
