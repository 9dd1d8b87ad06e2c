// Stand-in for the Bukkit API (org.bukkit.configuration.Configuration): only what the library calls.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
    void setDefaults(Configuration defaults);
    Configuration getDefaults();
}
