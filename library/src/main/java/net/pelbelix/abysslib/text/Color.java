package net.pelbelix.abysslib.text;

import net.md_5.bungee.api.ChatColor;

public final class Color {

    private Color() {
    }

    /**
     * Turns "&" colour codes, such as "&3", into the colours the client shows.
     */
    public static String parse(final String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
