// Stand-in for the LuckPerms plugin's user manager (net.luckperms.api.model.user.UserManager): users kept in memory.
package stubs.plugins.luckperms;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.luckperms.api.model.PlayerSaveResult;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.node.HeldNode;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.matcher.NodeMatcher;

final class UserManagerImpl implements UserManager {

    private final LuckPermsPlugin plugin;
    private final Map<UUID, UserImpl> users = new ConcurrentHashMap<>();

    UserManagerImpl(LuckPermsPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public CompletableFuture<User> loadUser(UUID uuid, String username) {
        // Completes at once with the kept user, making an empty one for an unknown id and ignoring
        // the username; LuckPerms loads from storage on another thread.
        return CompletableFuture.completedFuture(users.computeIfAbsent(uuid, UserImpl::new));
    }

    @Override
    public CompletableFuture<Void> saveUser(User user) {
        // Nothing is written out: the user stays in memory and its nodes go straight to the
        // player, if online, unlike LuckPerms' save to storage.
        plugin.apply((UserImpl) user);
        return CompletableFuture.completedFuture(null);
    }

    // Users are in memory, so the change is made and saved at once, on the caller's thread.
    @Override
    public CompletableFuture<Void> modifyUser(UUID uuid, Consumer<? super User> action) {
        return loadUser(uuid).thenCompose(user -> {
            action.accept(user);
            return saveUser(user);
        });
    }

    /**
     * Every member below throws, getUser and isLoaded included, though LuckPerms answers them for
     * a loaded user.
     */
    @Override public CompletableFuture<UUID> lookupUniqueId(String username) { throw new UnsupportedOperationException(); }
    @Override public CompletableFuture<String> lookupUsername(UUID uuid) { throw new UnsupportedOperationException(); }
    @Override public CompletableFuture<PlayerSaveResult> savePlayerData(UUID uuid, String username) { throw new UnsupportedOperationException(); }
    @Override public CompletableFuture<Void> deletePlayerData(UUID uuid) { throw new UnsupportedOperationException(); }
    @Override public CompletableFuture<Set<UUID>> getUniqueUsers() { throw new UnsupportedOperationException(); }
    @Override public <T extends Node> CompletableFuture<Map<UUID, Collection<T>>> searchAll(NodeMatcher<? extends T> matcher) { throw new UnsupportedOperationException(); }
    @Override public CompletableFuture<List<HeldNode<UUID>>> getWithPermission(String permission) { throw new UnsupportedOperationException(); }
    @Override public User getUser(UUID uuid) { throw new UnsupportedOperationException(); }
    @Override public User getUser(String username) { throw new UnsupportedOperationException(); }
    @Override public Set<User> getLoadedUsers() { throw new UnsupportedOperationException(); }
    @Override public boolean isLoaded(UUID uuid) { throw new UnsupportedOperationException(); }
    @Override public void cleanupUser(User user) { throw new UnsupportedOperationException(); }
}
