// Stand-in for the LuckPerms plugin: serves the LuckPerms API and applies each saved user's nodes to the player when online.
package stubs.plugins.luckperms;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.node.Node;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;

public final class LuckPermsPlugin extends JavaPlugin {

    private final Map<UUID, PermissionAttachment> attachments = new ConcurrentHashMap<>();
    private LuckPermsApi api;

    @Override
    public void onEnable() {
        api = new LuckPermsApi(this);
        provider("register", api);
    }

    @Override
    public void onDisable() {
        provider("unregister");
    }

    // A saved user's nodes replace what the player was given before.
    void apply(UserImpl user) {
        final Player player = getServer().getPlayer(user.getUniqueId());
        if (player == null) return;
        final PermissionAttachment attachment = player.addAttachment(this);
        for (Node node : user.data().toCollection()) attachment.setPermission(node.getKey(), node.getValue());
        final PermissionAttachment old = attachments.put(user.getUniqueId(), attachment);
        if (old != null) old.remove();
    }

    // LuckPermsProvider keeps its register/unregister package-private: a platform reaches them by reflection.
    private static void provider(String name, Object... args) {
        for (Method method : LuckPermsProvider.class.getDeclaredMethods()) {
            if (!method.getName().equals(name)) continue;
            try {
                method.setAccessible(true);
                method.invoke(null, args);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
