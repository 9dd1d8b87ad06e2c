// Stand-in for the Bukkit server's command senders: messages received, operator flag and permission attachments.
package stubs.server;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;

public abstract class StubSender {
    public final List<String> messages = new CopyOnWriteArrayList<>();
    private final List<PermissionAttachment> attachments = new CopyOnWriteArrayList<>();
    private boolean op;

    public void sendMessage(String message) { messages.add(message); }

    public boolean isOp() { return op; }
    public void setOp(boolean value) { op = value; }

    public boolean isPermissionSet(String name) {
        for (PermissionAttachment a : attachments) if (a.getPermissions().containsKey(name.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    public boolean hasPermission(String name) {
        Boolean value = null;
        for (PermissionAttachment a : attachments) {
            Boolean set = a.getPermissions().get(name.toLowerCase(Locale.ROOT));
            if (set != null) value = set;
        }
        // Without a value set by an attachment this falls back to the operator flag, unlike
        // Bukkit, which uses the registered permission's default and its parent permissions.
        return value != null ? value : isOp();
    }

    /**
     * The plugin argument is ignored here, unlike Bukkit, which rejects a null or disabled plugin.
     */
    public PermissionAttachment addAttachment(Plugin plugin) {
        PermissionAttachment attachment = new PermissionAttachment((org.bukkit.permissions.Permissible) this);
        attachments.add(attachment);
        return attachment;
    }

    public void removeAttachment(PermissionAttachment attachment) {
        if (!attachments.remove(attachment)) throw new IllegalArgumentException("Given attachment is not part of Permissible object " + this);
    }
}
