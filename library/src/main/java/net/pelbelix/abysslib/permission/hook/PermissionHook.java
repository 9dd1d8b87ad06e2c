/*
 * Grants or denies a single permission node for a player, addressed either by UUID or by the
 * player object.
 */
package net.pelbelix.abysslib.permission.hook;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface PermissionHook {

    void setPermission(UUID uuid, final String permission);

    void setPermission(Player player, final String permission);

    void deletePermission(UUID uuid, final String permission);

    void deletePermission(Player player, final String permission);
}
