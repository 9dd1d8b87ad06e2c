// Stand-in for the Bukkit API (org.bukkit.material.MaterialData): only what the library calls.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
    private final Material type;
    private final byte data;

    public MaterialData(Material type) { this(type, (byte) 0); }

    public MaterialData(Material type, byte data) { this.type = type; this.data = data; }

    public Material getItemType() { return type; }
    public byte getData() { return data; }

    @Override
    public boolean equals(Object o) { return o instanceof MaterialData m && m.type == type && m.data == data; }

    @Override
    public int hashCode() { return type.hashCode() * 31 + data; }

    @Override
    public String toString() { return type + "(" + data + ")"; }
}
