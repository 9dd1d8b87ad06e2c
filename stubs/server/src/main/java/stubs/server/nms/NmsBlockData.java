// Stand-in for the server's block state (shared by every version's IBlockData): a material and a legacy data value.
package stubs.server.nms;

import org.bukkit.Material;

public class NmsBlockData {
    public final Material material;
    public final int data;

    public NmsBlockData(Material material, int data) { this.material = material; this.data = data; }

    /** Legacy combined id: block id in the low 12 bits, data above them. */
    @SuppressWarnings("deprecation")
    public NmsBlockData(int combinedId) { this(byId(combinedId & 4095), combinedId >> 12); }

    @SuppressWarnings("deprecation")
    private static Material byId(int id) {
        Material m = Material.getMaterial(id);
        return m == null ? Material.AIR : m;
    }
}
