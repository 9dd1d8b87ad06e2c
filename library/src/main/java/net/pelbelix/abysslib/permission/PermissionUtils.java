/*
 * Chooses the permission backend once, when constructed: the plugin-specific implementation if a
 * plugin with that name is enabled, otherwise the Bukkit attachment one. Callers use the static
 * get(), which returns null until construction, and a second construction replaces the shared
 * hook.
 */
package net.pelbelix.abysslib.permission;

import net.pelbelix.abysslib.AbyssLibSpigot;
import net.pelbelix.abysslib.permission.hook.PermissionHook;
import net.pelbelix.abysslib.permission.hook.impl.BukkitImpl;
import net.pelbelix.abysslib.permission.hook.impl.LuckPermsImpl;

public final class PermissionUtils {

    private static PermissionHook permissionHook;

    public PermissionUtils(AbyssLibSpigot plugin) {
        if (plugin.getServer().getPluginManager().isPluginEnabled("LuckPerms")) {
            permissionHook = new LuckPermsImpl();
        } else {
            permissionHook = new BukkitImpl();
        }
    }

    public static PermissionHook get() {
        return permissionHook;
    }
}
