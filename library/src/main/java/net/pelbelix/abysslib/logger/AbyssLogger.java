package net.pelbelix.abysslib.logger;

import java.util.logging.Level;

import net.pelbelix.abysslib.text.Color;

import org.bukkit.Bukkit;

public final class AbyssLogger {

    private AbyssLogger() {
    }

    /**
     * Logs through the server's logger. The line starts in aqua ("&b"), so callers highlight a
     * part with another code and return with "&b".
     */
    public static void log(final Level level, final String message) {
        Bukkit.getLogger().log(level, Color.parse("&b" + message));
    }
}
