package net.pelbelix.abysslib.utils.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.plugin.Plugin;

public final class Files {

    private Files() {
    }

    /**
     * A file in the plugin's data folder; the name may hold folders, such as "lang/en.yml".
     */
    public static File file(final String name, final Plugin plugin) {
        return new File(plugin.getDataFolder(), name);
    }

    /**
     * A file in the server's root folder, the one holding the plugins folder, such as
     * "logs/latest.log".
     */
    public static File root(final String name, final Plugin plugin) throws IOException {
        return new File(plugin.getDataFolder().getCanonicalFile().getParentFile().getParentFile(), name);
    }
}
