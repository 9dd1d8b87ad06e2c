/*
 * Spawns a two-part model into an empty StubServer world. It checks that each part became an armor
 * stand tagged with "abyss_stand" metadata owned by the AbyssLib plugin, then removes the model
 * and expects the world to be empty again.
 */
package net.pelbelix.abysslib.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.metadata.MetadataValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StubServer;
import uk.lewdev.standmodels.model.Model;

class ModelUtilsTest {

    @TempDir
    File root;

    @Test
    void spawnModelPutsTaggedStandsInTheWorldAndRemoveModelTakesThemAway() {
        final StubServer server = StubServer.start("v1_16_R3", root, "AbyssLib");
        final World world = server.getWorld("world");
        final Model model = new Model(new Location(world, 0, 64, 0), new Location(world, 0, 65, 0));

        ModelUtils.spawnModel(model);
        final List<Entity> stands = world.getEntities().stream().filter(ArmorStand.class::isInstance).toList();
        assertEquals(2, stands.size());
        // The stands come back in the order of the model's locations, so the second sits at the
        // second location's y of 65.
        assertEquals(65, stands.get(1).getLocation().getY());
        for (Entity stand : stands) {
            final MetadataValue tag = stand.getMetadata("abyss_stand").get(0);
            assertEquals("abyss_stand", tag.value());
            assertSame(server.getPluginManager().getPlugin("AbyssLib"), tag.getOwningPlugin());
        }

        ModelUtils.removeModel(model);
        // No player joined, so the stands were the only entities; an empty world means removeModel
        // took both.
        assertTrue(world.getEntities().isEmpty());
        server.stop();
    }
}
