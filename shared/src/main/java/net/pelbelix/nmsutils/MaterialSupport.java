package net.pelbelix.nmsutils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;

/**
 * Legacy block ids (as in old schematic files) to materials.
 */
@SuppressWarnings("deprecation")
public final class MaterialSupport {

    /**
     * Since 1.13 a legacy id belongs to a legacy material, which the server turns into the modern one.
     * Read once, as a schematic asks for every block.
     */
    private static final Map<Integer, Material> LEGACY = new HashMap<>();

    static {
        for (final Material material : Material.values()) {
            if (material.isLegacy()) {
                LEGACY.putIfAbsent(material.getId(), material);
            }
        }
    }

    private MaterialSupport() {
    }

    /**
     * @param id The legacy block id
     * @return The block material of that id, or {@link Material#AIR} when there is none
     */
    public static Material getMaterial(int id) {
        final Material legacy = LEGACY.get(id);

        if (legacy == null) {
            return Material.AIR;
        }

        final Material material = Bukkit.getUnsafe().fromLegacy(legacy);
        return material.isBlock() ? material : Material.AIR;
    }

}
