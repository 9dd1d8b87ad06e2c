// Stand-in for the Bukkit API (org.bukkit.permissions.PermissionAttachment): only what the library calls.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.bukkit.plugin.Plugin;

public class PermissionAttachment {
    private final Plugin plugin;
    private final Permissible permissible;
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();

    public PermissionAttachment(Plugin plugin, Permissible permissible) {
        this.plugin = plugin;
        this.permissible = permissible;
    }

    public Plugin getPlugin() { return plugin; }
    public Permissible getPermissible() { return permissible; }
    public Map<String, Boolean> getPermissions() { return new LinkedHashMap<>(permissions); }
    public void setPermission(String name, boolean value) { permissions.put(name.toLowerCase(Locale.ROOT), value); }
    public void unsetPermission(String name) { permissions.remove(name.toLowerCase(Locale.ROOT)); }

    public boolean remove() {
        permissible.removeAttachment(this);
        return true;
    }
}
