package net.pelbelix.abysslib.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.logging.Level;

import net.pelbelix.abysslib.logger.AbyssLogger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML configuration that knows its name: the file's path inside its plugin's data folder, such
 * as "lang/en.yml", which is also the name of the bundled resource it comes from.
 */
public class AbyssConfig extends YamlConfiguration {

    private final String name;

    private AbyssConfig(final String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * A file that cannot be read or parsed is logged and gives an empty configuration.
     */
    public static AbyssConfig loadAbyssConfig(final File file) {
        final AbyssConfig config = new AbyssConfig(name(file));

        try {
            config.load(file);
        } catch (final IOException | InvalidConfigurationException exception) {
            AbyssLogger.log(Level.SEVERE, "Cannot load &4" + file + "&b: " + exception.getMessage());
        }

        return config;
    }

    /**
     * The path relative to the data folder of the plugin holding the file, or the file name alone
     * when no plugin's folder holds it.
     */
    private static String name(final File file) {
        final Path path = file.getAbsoluteFile().toPath().normalize();

        for (final Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
            final Path folder = plugin.getDataFolder().getAbsoluteFile().toPath().normalize();

            if (path.startsWith(folder)) {
                return folder.relativize(path).toString().replace(File.separatorChar, '/');
            }
        }

        return file.getName();
    }
}
