// Stand-in for the Bukkit API (org.bukkit.Server): only what the library calls.
package org.bukkit;

import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    String getName();
    String getVersion();
    Collection<? extends Player> getOnlinePlayers();
    Player getPlayer(UUID id);
    OfflinePlayer getOfflinePlayer(UUID id);
    World getWorld(String name);
    PluginManager getPluginManager();
    BukkitScheduler getScheduler();
    boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException;
    ConsoleCommandSender getConsoleSender();
    Logger getLogger();
    Inventory createInventory(InventoryHolder owner, int size, String title);
    BlockData createBlockData(Material material);
    @Deprecated
    UnsafeValues getUnsafe();
}
