package net.pelbelix.nmsutils;

import org.bukkit.Bukkit;
import org.bukkit.Material;

/**
 * Legacy block ids (as in old schematic files) to materials.
 */
public final class MaterialSupport {

    private MaterialSupport() {
    }

    /**
     * Since 1.13 a legacy id belongs to a legacy material, which the server turns into the modern one.
     *
     * @param id The legacy block id
     * @return The block material of that id, or {@link Material#AIR} when there is none
     */
    @SuppressWarnings("deprecation")
    public static Material getMaterial(int id) {
        for (final Material legacy : Material.values()) {
            if (legacy.isLegacy() && legacy.getId() == id) {
                final Material material = Bukkit.getUnsafe().fromLegacy(legacy);
                return material.isBlock() ? material : Material.AIR;
            }
        }

        return Material.AIR;
    }

}
