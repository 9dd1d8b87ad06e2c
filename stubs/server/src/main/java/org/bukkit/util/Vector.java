// Stand-in for the Bukkit API (org.bukkit.util.Vector): only what the library and its stand-ins call.
package org.bukkit.util;

public class Vector implements Cloneable {
    protected double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vector add(Vector v) { x += v.x; y += v.y; z += v.z; return this; }
    public Vector multiply(double m) { x *= m; y *= m; z *= m; return this; }
    public double length() { return Math.sqrt(x * x + y * y + z * z); }
    /**
     * A zero vector is returned unchanged, while the real normalize divides by the zero length and
     * gives NaN components.
     */
    public Vector normalize() { double l = length(); return l == 0 ? this : multiply(1 / l); }

    @Override
    public Vector clone() { return new Vector(x, y, z); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector v && Math.abs(x - v.x) < 1e-6 && Math.abs(y - v.y) < 1e-6 && Math.abs(z - v.z) < 1e-6;
    }

    @Override
    public int hashCode() { return Double.hashCode(Math.round(x * 1e6)) * 31 * 31 + Double.hashCode(Math.round(y * 1e6)) * 31 + Double.hashCode(Math.round(z * 1e6)); }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}
