// Stand-in for the Bukkit API (org.bukkit.Color): only what the library calls.
package org.bukkit;

public final class Color {
    private final int rgb;

    private Color(int rgb) { this.rgb = rgb; }

    public static Color fromRGB(int red, int green, int blue) {
        if ((red | green | blue) >> 8 != 0) throw new IllegalArgumentException("Colour part out of 0-255");
        return new Color(red << 16 | green << 8 | blue);
    }

    public int asRGB() { return rgb; }

    @Override
    public boolean equals(Object o) { return o instanceof Color c && c.asRGB() == asRGB(); }

    @Override
    public int hashCode() { return asRGB(); }

    @Override
    public String toString() { return "Color:[rgb0x" + Integer.toHexString(asRGB()).toUpperCase() + "]"; }
}
