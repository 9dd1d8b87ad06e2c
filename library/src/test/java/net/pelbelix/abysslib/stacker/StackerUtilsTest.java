/*
 * Checks StackerUtils.get(), which picks the stacker to use from the stack plugins enabled on a
 * stub server, and AbyssEntityDeathEvent, which reports a dying mob together with its stack size.
 * start always appends AbyssLib after the given providers and stops any earlier server, so one
 * test may start several servers in turn. The helpers spawn zombies and diamond items at the spawn
 * of the world named world. The stub stacker plugins record sizes through stack, and each check
 * compares those sizes with what the Stacker reports.
 */
package net.pelbelix.abysslib.stacker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.pelbelix.abysslib.stacker.event.AbyssEntityDeathEvent;
import net.pelbelix.abysslib.stacker.utils.StackerUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.plugins.StackerPlugin;
import stubs.server.StubEntity;
import stubs.server.StubServer;

class StackerUtilsTest {

    @TempDir
    File root;
    private StubServer server;

    private void start(String... providers) {
        // Stopping the previous server lets the priority test restart in a loop under the same
        // root; the @AfterEach stop only reaches the last server.
        if (server != null) server.stop();
        // A mutable copy is needed because List.of is immutable and AbyssLib has to be appended
        // after the providers.
        final List<String> plugins = new ArrayList<>(List.of(providers));
        plugins.add("AbyssLib");
        server = StubServer.start(System.getProperty("server.version", "v1_16_R3"), root, plugins.toArray(String[]::new));
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private StackerPlugin stacker(String name) {
        return (StackerPlugin) server.getPluginManager().getPlugin(name);
    }

    private Location spawn() {
        return server.getWorld("world").getSpawnLocation();
    }

    private LivingEntity zombie() {
        return (LivingEntity) server.getWorld("world").spawnEntity(spawn(), EntityType.ZOMBIE);
    }

    private Item item(int amount) {
        return server.getWorld("world").dropItem(spawn(), new ItemStack(Material.DIAMOND, amount));
    }

    @ParameterizedTest
    @ValueSource(strings = {"", "WildStacker", "RoseStacker", "UltimateStacker", "CloudSpawners"})
    void amountsComeFromTheEnabledStacker(String provider) {
        // An empty provider means no stacker plugin, so only AbyssLib starts.
        start(provider.isEmpty() ? new String[0] : new String[] {provider});
        final LivingEntity stacked = zombie();
        final Item stackedItem = item(16);
        if (!provider.isEmpty()) {
            stacker(provider).stack(stacked, 5);
            stacker(provider).stack(stackedItem, 40);
        }

        final Stacker stacker = StackerUtils.get();
        // With a provider, the zombie stacked at 5 reports 5; with none, a mob counts as 1.
        assertEquals(provider.isEmpty() ? 1 : 5, stacker.getAmount(stacked));
        // CloudSpawners stacks mobs only; without a stacker an item counts its own stack size.
        assertEquals(provider.isEmpty() || provider.equals("CloudSpawners") ? 16 : 40, stacker.getAmount(stackedItem));
        // What the stacker does not track: one mob, the item's own stack size.
        assertEquals(1, stacker.getAmount(zombie()));
        assertEquals(3, stacker.getAmount(item(3)));
    }

    @Test
    void firstEnabledStackerInPriorityOrderWins() {
        // Priority order, highest first; at each step the expected winner is order[first].
        final String[] order = {"CloudSpawners", "RoseStacker", "UltimateStacker", "WildStacker"};
        for (int first = 0; first < order.length; first++) {
            // Loaded last-to-first, so load order cannot be what decides.
            final List<String> enabled = new ArrayList<>(List.of(order).subList(first, order.length));
            Collections.reverse(enabled);
            // Each pass goes through start, which stops the server of the pass before.
            start(enabled.toArray(String[]::new));
            final LivingEntity entity = zombie();
            // Each plugin reports 10 plus its index in order, so the amount read back names the
            // winner: with first = 2, UltimateStacker reports 12 and WildStacker 13, and 12 is
            // expected.
            for (String name : enabled) stacker(name).stack(entity, 10 + List.of(order).indexOf(name));

            assertEquals(10 + first, StackerUtils.get().getAmount(entity), order[first]);
        }
    }

    /**
     * An empty first column arrives as null, the no-stacker case where the amount is 1; the other
     * rows expect the 7 given to the stacker, and each row sets exactly one of the two cancel
     * flags.
     */
    @ParameterizedTest
    @CsvSource({
            ",              1, true,  false",
            "WildStacker,   7, false, true",
            "CloudSpawners, 7, true,  false",
            "CloudSpawners, 7, false, true"})
    void deathEventCarriesTheStackAndItsFlagsClearDropsAndExperience(String provider, long amount, boolean cancelDrops,
                                                                     boolean cancelExp) {
        start(provider == null ? new String[0] : new String[] {provider});
        final List<AbyssEntityDeathEvent> fired = new ArrayList<>();
        // The listener records every event and sets both flags from the row, so the checks below
        // see the listener's choice.
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void on(AbyssEntityDeathEvent event) {
                fired.add(event);
                event.cancelDrops(cancelDrops);
                event.cancelExp(cancelExp);
            }
        }, server.getPluginManager().getPlugin("AbyssLib"));
        final LivingEntity zombie = zombie();
        if (provider != null) stacker(provider).stack(zombie, 7);
        ((StubEntity) zombie).drops.add(new ItemStack(Material.DIAMOND, 2));
        ((StubEntity) zombie).droppedExp = 12;

        // The death comes from setting health to 0, and the assertions right after this line rely
        // on the event having been handled within this call.
        zombie.setHealth(0);

        assertEquals(1, fired.size());
        assertEquals(zombie, fired.get(0).getAbyssEntity().getEntity());
        assertEquals(amount, fired.get(0).getAbyssEntity().getAmount());
        // The drops still list the diamond stack added above, even in rows where the listener
        // cancels drops.
        assertEquals(Material.DIAMOND, fired.get(0).getDrops().get(0).getItemStack().getType());
        // Dropped items are counted as Item entities in the world; nothing else drops items in
        // this test, so 1 means the diamond landed and 0 means the drops were cancelled.
        final long dropped = server.getWorld("world").getEntities().stream().filter(Item.class::isInstance).count();
        assertEquals(cancelDrops ? 0 : 1, dropped);
        // Experience is read back from the same field set above: 12, or 0 when the listener
        // cancelled it.
        assertEquals(cancelExp ? 0 : 12, ((StubEntity) zombie).droppedExp);
    }
}
