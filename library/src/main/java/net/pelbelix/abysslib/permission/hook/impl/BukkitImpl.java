/*
 * Applies permission changes through Bukkit permission attachments owned by the library plugin,
 * with one attachment per player UUID kept in a concurrent map. Each of the four methods resolves
 * the attachment with the same compute step and then writes the node as true or false. The UUID
 * variants first look the player up and log and return when none is found.
 */
package net.pelbelix.abysslib.permission.hook.impl;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import net.pelbelix.abysslib.AbyssLibSpigot;
import net.pelbelix.abysslib.logger.AbyssLogger;
import net.pelbelix.abysslib.permission.hook.PermissionHook;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;

public final class BukkitImpl implements PermissionHook {

    private final AbyssLibSpigot plugin;
    /**
     * One attachment per player UUID. It is created on first use and reused while that player
     * object is online, so repeated grants add up on the same attachment. A player who rejoins is
     * a new object and gets a new attachment.
     */
    private final Map<UUID, PermissionAttachment> attachments;

    public BukkitImpl() {
        // Attachments are created under the plugin read here from its static instance, so that
        // instance must exist before this hook is constructed.
        this.plugin = AbyssLibSpigot.getInstance();
        this.attachments = new ConcurrentHashMap<>();
    }

    @Override
    public void setPermission(UUID uuid, final String permission) {
        // Bukkit.getPlayer by UUID finds only online players, so an offline UUID takes the
        // log-and-return path and nothing is stored.
        final Player player = Bukkit.getPlayer(uuid);

        if (player == null) {
            AbyssLogger.log(Level.SEVERE, "Failed to add permission to &4" + uuid);
            return;
        }

        // addAttachment runs only when no attachment is stored yet for this player object.
        final PermissionAttachment permissionAttachment = attachments.compute(uuid, (p, attachment) ->
                attachment != null && attachment.getPermissible() == player ? attachment : player.addAttachment(plugin));
        permissionAttachment.setPermission(permission, true);
    }

    @Override
    public void setPermission(Player player, final String permission) {
        // There is no online check here: the caller's Player object is used directly, and the
        // identity test replaces an attachment left over from an earlier session of the same UUID.
        final PermissionAttachment permissionAttachment = attachments.compute(player.getUniqueId(), (p, attachment) ->
                attachment != null && attachment.getPermissible() == player ? attachment : player.addAttachment(plugin));
        permissionAttachment.setPermission(permission, true);
    }

    @Override
    public void deletePermission(UUID uuid, final String permission) {
        final Player player = Bukkit.getPlayer(uuid);

        if (player == null) {
            AbyssLogger.log(Level.SEVERE, "Failed to delete permission to &4" + uuid);
            return;
        }

        final PermissionAttachment permissionAttachment = attachments.compute(uuid, (p, attachment) ->
                attachment != null && attachment.getPermissible() == player ? attachment : player.addAttachment(plugin));
        // Denial stores an explicit false for the node on the attachment rather than removing the
        // node from it.
        permissionAttachment.setPermission(permission, false);
    }

    @Override
    public void deletePermission(Player player, final String permission) {
        final PermissionAttachment permissionAttachment = attachments.compute(player.getUniqueId(), (p, attachment) ->
                attachment != null && attachment.getPermissible() == player ? attachment : player.addAttachment(plugin));
        permissionAttachment.setPermission(permission, false);
    }
}
