// Stand-in for the Bukkit API (org.bukkit.UnsafeValues): only what the library calls.
package org.bukkit;

@Deprecated
public interface UnsafeValues {
    Material fromLegacy(Material material);
}
