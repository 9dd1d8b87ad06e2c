// Stand-in for the LuckPerms plugin's API implementation (net.luckperms.api.LuckPerms): users and node builders.
package stubs.plugins.luckperms;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.actionlog.ActionLogger;
import net.luckperms.api.context.ContextManager;
import net.luckperms.api.event.EventBus;
import net.luckperms.api.messaging.MessagingService;
import net.luckperms.api.messenger.MessengerProvider;
import net.luckperms.api.metastacking.MetaStackFactory;
import net.luckperms.api.model.group.GroupManager;
import net.luckperms.api.node.NodeBuilder;
import net.luckperms.api.node.NodeBuilderRegistry;
import net.luckperms.api.node.matcher.NodeMatcherFactory;
import net.luckperms.api.node.types.DisplayNameNode;
import net.luckperms.api.node.types.InheritanceNode;
import net.luckperms.api.node.types.MetaNode;
import net.luckperms.api.node.types.PermissionNode;
import net.luckperms.api.node.types.PrefixNode;
import net.luckperms.api.node.types.RegexPermissionNode;
import net.luckperms.api.node.types.SuffixNode;
import net.luckperms.api.node.types.WeightNode;
import net.luckperms.api.platform.Platform;
import net.luckperms.api.platform.PlayerAdapter;
import net.luckperms.api.platform.PluginMetadata;
import net.luckperms.api.query.QueryOptionsRegistry;
import net.luckperms.api.track.TrackManager;

final class LuckPermsApi implements LuckPerms, NodeBuilderRegistry {

    final UserManagerImpl users;

    LuckPermsApi(LuckPermsPlugin plugin) {
        this.users = new UserManagerImpl(plugin);
    }

    @Override public UserManagerImpl getUserManager() { return users; }
    @Override public NodeBuilderRegistry getNodeBuilderRegistry() { return this; }
    /**
     * Any key builds a plain permission node here, while LuckPerms picks the node type from the
     * key, so a group or prefix key gets its own kind of builder.
     */
    @Override public NodeBuilder<?, ?> forKey(String key) { return new NodeImpl.Builder(key); }

    /**
     * Every member from here down throws UnsupportedOperationException, where LuckPerms gives a
     * real value or service.
     */
    @Override public String getServerName() { throw new UnsupportedOperationException(); }
    @Override public GroupManager getGroupManager() { throw new UnsupportedOperationException(); }
    @Override public TrackManager getTrackManager() { throw new UnsupportedOperationException(); }
    @Override public <T> PlayerAdapter<T> getPlayerAdapter(Class<T> type) { throw new UnsupportedOperationException(); }
    @Override public Platform getPlatform() { throw new UnsupportedOperationException(); }
    @Override public PluginMetadata getPluginMetadata() { throw new UnsupportedOperationException(); }
    @Override public EventBus getEventBus() { throw new UnsupportedOperationException(); }
    @Override public Optional<MessagingService> getMessagingService() { throw new UnsupportedOperationException(); }
    @Override public ActionLogger getActionLogger() { throw new UnsupportedOperationException(); }
    @Override public ContextManager getContextManager() { throw new UnsupportedOperationException(); }
    @Override public MetaStackFactory getMetaStackFactory() { throw new UnsupportedOperationException(); }
    @Override public CompletableFuture<Void> runUpdateTask() { throw new UnsupportedOperationException(); }
    @Override public void registerMessengerProvider(MessengerProvider provider) { throw new UnsupportedOperationException(); }
    @Override public QueryOptionsRegistry getQueryOptionsRegistry() { throw new UnsupportedOperationException(); }
    @Override public NodeMatcherFactory getNodeMatcherFactory() { throw new UnsupportedOperationException(); }
    @Override public PermissionNode.Builder forPermission() { throw new UnsupportedOperationException(); }
    @Override public RegexPermissionNode.Builder forRegexPermission() { throw new UnsupportedOperationException(); }
    @Override public InheritanceNode.Builder forInheritance() { throw new UnsupportedOperationException(); }
    @Override public PrefixNode.Builder forPrefix() { throw new UnsupportedOperationException(); }
    @Override public SuffixNode.Builder forSuffix() { throw new UnsupportedOperationException(); }
    @Override public MetaNode.Builder forMeta() { throw new UnsupportedOperationException(); }
    @Override public WeightNode.Builder forWeight() { throw new UnsupportedOperationException(); }
    @Override public DisplayNameNode.Builder forDisplayName() { throw new UnsupportedOperationException(); }
}
