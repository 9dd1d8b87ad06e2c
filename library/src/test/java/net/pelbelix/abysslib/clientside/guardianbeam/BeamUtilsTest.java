/*
 * Checks the guardian beam helpers in a StubServer world. spawn aims a guardian at a fixed end
 * point, attach aims one at an existing living entity, and on the 1.8 server attach only logs
 * while spawn still makes a beam. Each test must call start with a version before anything else,
 * since the world and both players exist only after it; stop runs after every test. The near
 * player stands 6 blocks from the beam start and the far one 11, so a spawn distance of 10 puts
 * one inside and one outside. assertBeam holds the range, visibility and timed-removal checks both
 * spawn tests share.
 */
package net.pelbelix.abysslib.clientside.guardianbeam;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StubServer;

class BeamUtilsTest {

    @TempDir
    File root;
    private StubServer server;
    private World world;
    private Player near, far;

    private void start(String version) {
        server = StubServer.start(version, root, "AbyssLib");
        world = server.getWorld("world");
        near = server.join("Near");
        near.teleport(at(6));
        far = server.join("Far");
        far.teleport(at(-11));
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private Location at(double z) {
        return new Location(world, 0, 64, z);
    }

    private boolean inWorld(Entity entity) {
        return world.getEntities().contains(entity);
    }

    private Guardian guardian() {
        // Fails unless exactly one guardian exists, so a second or leftover beam shows up as an
        // error rather than being picked silently.
        final List<Entity> guardians = world.getEntities().stream().filter(Guardian.class::isInstance).toList();
        assertEquals(1, guardians.size());
        return (Guardian) guardians.get(0);
    }

    // A player sees the beam within spawnDistance (10) of its start, and only for its duration (2 s).
    private void assertBeam(Guardian guardian) {
        assertEquals(at(0), guardian.getLocation());
        assertTrue(near.canSee(guardian) && near.canSee(guardian.getTarget()));
        assertFalse(far.canSee(guardian) || far.canSee(guardian.getTarget()));
        // Moving the far player to 9 blocks brings it inside the spawn distance; one tick lets the
        // beam update who can see it.
        far.teleport(at(-9));
        server.tick(1);
        assertTrue(far.canSee(guardian) && far.canSee(guardian.getTarget()));
        // The spawn test's tick plus these 1 and 37 make 39 ticks, one short of the 40 in a 2 s
        // duration at 20 ticks a second, so the guardian must still be there; the next tick
        // reaches 40 and both guardian and target must be gone.
        server.tick(37);
        assertTrue(inWorld(guardian));
        server.tick(1);
        assertFalse(inWorld(guardian) || inWorld(guardian.getTarget()));
    }

    @Test
    void spawnAimsAGuardianAtTheEndForPlayersInRangeUntilTheDurationEnds() {
        start("v1_16_R3");
        BeamUtils.spawn(at(0), at(12), 10, 2);
        server.tick(1);

        final Guardian guardian = guardian();
        assertEquals(at(12), guardian.getTarget().getLocation());
        // Two players, the guardian and the entity it aims at.
        assertEquals(4, world.getEntities().size());
        assertBeam(guardian);
        // Once the beam ends only the two players remain, in the order they joined.
        assertEquals(List.of(near, far), world.getEntities());
    }

    @Test
    void attachAimsTheBeamAtTheEntityAndLeavesTheEntity() {
        start("v1_16_R3");
        final LivingEntity zombie = (LivingEntity) world.spawnEntity(at(20), EntityType.ZOMBIE);
        BeamUtils.attach(at(0), zombie, 10, 2);
        server.tick(1);

        final Guardian guardian = guardian();
        assertSame(zombie, guardian.getTarget());
        // Moving the zombie checks that the guardian keeps aiming at the same entity rather than
        // at a fixed point.
        zombie.teleport(at(25));
        server.tick(1);
        assertSame(zombie, guardian.getTarget());
        assertTrue(far.canSee(zombie));
        far.teleport(at(-11));
        server.tick(1);
        // The guardian stays hidden from the far player; the entity it aims at is not the beam's to hide.
        assertFalse(far.canSee(guardian));
        assertTrue(far.canSee(zombie));
        // This brings the total to 43 ticks, past the 40 of the duration; the guardian goes but
        // the zombie it aimed at stays.
        server.tick(40);
        assertFalse(inWorld(guardian));
        assertTrue(inWorld(zombie));
    }

    @Test
    void onOneEightSpawnUsesTheLegacyBeamAndAttachOnlyLogs() throws IOException {
        start("v1_8_R3");
        final LivingEntity zombie = (LivingEntity) world.spawnEntity(at(12), EntityType.ZOMBIE);
        // On 1.8 attach spawns no guardian and writes its message to logs/latest.log under the
        // server root.
        BeamUtils.attach(at(0), zombie, 10, 2);
        server.tick(1);
        assertTrue(world.getEntities().stream().noneMatch(Guardian.class::isInstance));
        assertTrue(Files.readString(root.toPath().resolve("logs/latest.log")).contains("Unable to attach Guardian Beam to entity."));

        zombie.remove();
        BeamUtils.spawn(at(0), at(12), 10, 2);
        server.tick(1);
        final Guardian guardian = guardian();
        assertEquals(at(12), guardian.getTarget().getLocation());
        assertBeam(guardian);
    }
}
