// Stand-in for the Bukkit API (org.bukkit.Location): only what the library and its stand-ins call.
package org.bukkit;

import java.util.Objects;
import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location implements Cloneable {
    private World world;
    private double x, y, z;
    private float yaw, pitch;

    public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
    }

    public World getWorld() { return world; }
    public void setWorld(World world) { this.world = world; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public float getYaw() { return yaw; }
    public float getPitch() { return pitch; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public Chunk getChunk() { return world.getChunkAt(this); }
    public Block getBlock() { return world.getBlockAt(this); }

    public Vector getDirection() {
        double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
        return new Vector(-Math.sin(yr) * Math.cos(pr), -Math.sin(pr), Math.cos(yr) * Math.cos(pr));
    }

    public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }
    /**
     * Ignores worlds, whereas Bukkit throws IllegalArgumentException for a null location or one in
     * a different world.
     */
    public double distanceSquared(Location o) { return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z); }

    @Override
    public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

    @Override
    public boolean equals(Object o) {
        // Coordinates are compared with ==, so NaN never equals itself and 0.0 equals -0.0. Bukkit
        // compares their bit patterns instead.
        return o instanceof Location l && Objects.equals(world, l.world) && x == l.x && y == l.y && z == l.z && yaw == l.yaw && pitch == l.pitch;
    }

    @Override
    public int hashCode() { return Objects.hash(world, x, y, z, yaw, pitch); }

    @Override
    public String toString() {
        return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z + ",pitch=" + pitch + ",yaw=" + yaw + "}";
    }
}
