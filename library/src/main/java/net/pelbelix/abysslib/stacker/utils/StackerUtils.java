/*
 * Chooses one stack-counting implementation by checking plugin names in a fixed order and stores
 * it in a static field read through get(). The first enabled plugin wins, so with several
 * installed only the earliest in the chain is used; with none, a default implementation is chosen.
 * Each branch also creates a listener to go with the chosen implementation.
 */
package net.pelbelix.abysslib.stacker.utils;

import java.util.logging.Level;

import net.pelbelix.abysslib.AbyssLibSpigot;
import net.pelbelix.abysslib.logger.AbyssLogger;
import net.pelbelix.abysslib.stacker.Stacker;
import net.pelbelix.abysslib.stacker.impl.CloudImpl;
import net.pelbelix.abysslib.stacker.impl.DefaultImpl;
import net.pelbelix.abysslib.stacker.impl.RoseImpl;
import net.pelbelix.abysslib.stacker.impl.UltimateImpl;
import net.pelbelix.abysslib.stacker.impl.WildImpl;
import net.pelbelix.abysslib.stacker.listeners.CloudStackedListener;
import net.pelbelix.abysslib.stacker.listeners.EntityListener;

import org.bukkit.Bukkit;

public final class StackerUtils {

    private static Stacker stacker;

    public StackerUtils(AbyssLibSpigot plugin) {
        if (Bukkit.getPluginManager().isPluginEnabled("CloudSpawners")) {
            // Only this branch creates a different listener instead of EntityListener. In every
            // branch stacker is assigned before the listener is created, so listener code calling
            // get() sees the chosen value.
            stacker = new CloudImpl();
            new CloudStackedListener(plugin);
            AbyssLogger.log(Level.INFO, "Successfully chose &3CloudSpawners&b as stacker provider.");
        } else if (Bukkit.getPluginManager().isPluginEnabled("RoseStacker")) {
            stacker = new RoseImpl();
            new EntityListener(plugin);
            AbyssLogger.log(Level.INFO, "Successfully chose &3RoseStacker&b as stacker provider.");
        } else if (Bukkit.getPluginManager().isPluginEnabled("UltimateStacker")) {
            stacker = new UltimateImpl();
            new EntityListener(plugin);
            AbyssLogger.log(Level.INFO, "Successfully chose &3UltimateStacker&b as stacker provider.");
        } else if (Bukkit.getPluginManager().isPluginEnabled("WildStacker")) {
            stacker = new WildImpl();
            new EntityListener(plugin);
            AbyssLogger.log(Level.INFO, "Successfully chose &3WildStacker&b as stacker provider.");
        } else {
            stacker = new DefaultImpl();
            new EntityListener(plugin);
            AbyssLogger.log(Level.INFO, "No available stacker found! Enabling &3Default implementation&b.");
        }
    }

    /**
     * Returns null until the constructor has run; a second construction replaces the value.
     */
    public static Stacker get() {
        return stacker;
    }

}
