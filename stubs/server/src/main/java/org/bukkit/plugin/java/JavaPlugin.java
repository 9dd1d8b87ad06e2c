// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): a plugin's base, set up by the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;
import stubs.server.StubServer;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private URL resourceBase;
    private boolean enabled;
    private Logger logger;

    public JavaPlugin() {
        // Server, description and folder come from a callback held in StubServer.NEXT_PLUGIN,
        // which is taken once and removed. Without one, every field stays null, whereas the real
        // constructor throws IllegalStateException unless a plugin class loader loaded the class.
        Consumer<JavaPlugin> pending = StubServer.NEXT_PLUGIN.get();
        if (pending != null) {
            StubServer.NEXT_PLUGIN.remove();
            pending.accept(this);
        }
    }

    public final void init(Server server, PluginDescriptionFile description, File dataFolder, URL resourceBase) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.resourceBase = resourceBase;
    }

    @Override public final String getName() { return description.getName(); }
    @Override public final File getDataFolder() { return dataFolder; }
    @Override public final PluginDescriptionFile getDescription() { return description; }
    @Override public final Server getServer() { return server; }
    @Override public final boolean isEnabled() { return enabled; }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    @Override
    public Logger getLogger() {
        if (logger == null) logger = new PluginLogger(this);
        return logger;
    }

    @Override
    public InputStream getResource(String filename) {
        try {
            // Resources resolve against resourceBase when it is set, which the real class has no
            // notion of. Otherwise the class loader is asked, as in the real plugin.
            URL url = resourceBase != null ? new URL(resourceBase, filename) : getClass().getClassLoader().getResource(filename);
            if (url == null) return null;
            var connection = url.openConnection();
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.isEmpty()) throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
        File out = new File(dataFolder, resourcePath);
        out.getParentFile().mkdirs();
        try (in) {
            if (!out.exists() || replace) Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            else getLogger().log(Level.WARNING, "Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save " + out.getName() + " to " + out, e);
        }
    }

    @Override public void onLoad() {}
    @Override public void onEnable() {}
    @Override public void onDisable() {}

    @Override
    public String toString() { return description.getFullName(); }
}
