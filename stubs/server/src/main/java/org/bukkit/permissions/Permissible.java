// Stand-in for the Bukkit API (org.bukkit.permissions.Permissible): only what the library calls.
package org.bukkit.permissions;

import org.bukkit.plugin.Plugin;

public interface Permissible {
    boolean isPermissionSet(String name);
    boolean hasPermission(String name);
    PermissionAttachment addAttachment(Plugin plugin);
    void removeAttachment(PermissionAttachment attachment);
}
