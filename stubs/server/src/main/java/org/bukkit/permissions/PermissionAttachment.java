// Stand-in for the Bukkit API (org.bukkit.permissions.PermissionAttachment): only what the library calls.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class PermissionAttachment {
    private final Permissible permissible;
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();

    public PermissionAttachment(Permissible permissible) { this.permissible = permissible; }

    public Permissible getPermissible() { return permissible; }
    public Map<String, Boolean> getPermissions() { return new LinkedHashMap<>(permissions); }
    /**
     * Unlike the real class, setting a permission here does not make the permissible recalculate
     * its permissions.
     */
    public void setPermission(String name, boolean value) { permissions.put(name.toLowerCase(Locale.ROOT), value); }

    public boolean remove() {
        permissible.removeAttachment(this);
        return true;
    }
}
