// Stand-in for the UltimateStacker plugin and its static API: keeps the stack sizes it is given.
package com.songoda.ultimatestacker;

import com.songoda.ultimatestacker.stackable.entity.EntityStackManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Item;

import stubs.plugins.StackerPlugin;

public final class UltimateStacker extends StackerPlugin {

    private final EntityStackManager entityStackManager = new EntityStackManager();

    public static UltimateStacker getInstance() {
        return (UltimateStacker) Bukkit.getPluginManager().getPlugin("UltimateStacker");
    }

    public EntityStackManager getEntityStackManager() {
        return entityStackManager;
    }

    // An item it does not track counts its vanilla stack size.
    public static int getActualItemAmount(Item item) {
        final Integer amount = amount("UltimateStacker", item);
        return amount == null ? item.getItemStack().getAmount() : amount;
    }
}
