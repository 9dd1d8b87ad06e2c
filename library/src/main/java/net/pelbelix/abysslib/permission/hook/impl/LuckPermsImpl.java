/*
 * Grants and removes single permission nodes for a user through the LuckPerms API. The Player
 * overloads pass the player's UUID on to the UUID overloads, so both paths change the same stored
 * user data.
 */
package net.pelbelix.abysslib.permission.hook.impl;

import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;
import net.pelbelix.abysslib.permission.hook.PermissionHook;

import org.bukkit.entity.Player;

public final class LuckPermsImpl implements PermissionHook {

    private final LuckPerms luckPerms;

    public LuckPermsImpl() {
        // LuckPermsProvider.get() throws while LuckPerms is not loaded, so this hook can only be
        // built after LuckPerms has enabled.
        this.luckPerms = LuckPermsProvider.get();
    }

    @Override
    public void setPermission(UUID uuid, final String permission) {
        // LuckPerms loads the user when needed, so offline UUIDs get the node too.
        luckPerms.getUserManager().modifyUser(uuid, user -> user.data().add(Node.builder(permission).build()));
    }

    @Override
    public void setPermission(Player player, final String permission) {
        setPermission(player.getUniqueId(), permission);
    }

    @Override
    public void deletePermission(UUID uuid, final String permission) {
        // As in setPermission, modifyUser loads the user, applies the change and saves it; the
        // node to remove is built from the permission string alone.
        luckPerms.getUserManager().modifyUser(uuid, user -> user.data().remove(Node.builder(permission).build()));
    }

    @Override
    public void deletePermission(Player player, final String permission) {
        deletePermission(player.getUniqueId(), permission);
    }
}
