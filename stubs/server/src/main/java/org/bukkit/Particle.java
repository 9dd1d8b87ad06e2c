// Stand-in for the Bukkit API (org.bukkit.Particle): only what the library calls.
package org.bukkit;

public enum Particle {
    REDSTONE;

    public static class DustOptions {
        private final Color color;

        public DustOptions(Color color, float size) { this.color = color; }

        public Color getColor() { return color; }
    }
}
