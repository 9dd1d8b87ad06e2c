// Stand-in for the Bukkit API (org.bukkit.configuration.InvalidConfigurationException).
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(String message) { super(message); }

    public InvalidConfigurationException(Throwable cause) { super(cause); }
}
