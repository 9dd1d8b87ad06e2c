// Stand-in for the Bukkit API (org.bukkit.configuration.MemoryConfiguration): a root section with defaults.
package org.bukkit.configuration;

public class MemoryConfiguration extends MemorySection implements Configuration {
    protected Configuration defaults;

    @Override public void setDefaults(Configuration defaults) { this.defaults = defaults; }
    @Override public Configuration getDefaults() { return defaults; }
}
