package net.pelbelix.nmsutils;

import org.bukkit.Material;

/**
 * Legacy block ids (as in old schematic files) to materials.
 */
public final class MaterialSupport {

    private MaterialSupport() {
    }

    /**
     * @param id The legacy block id
     * @return The block material of that id, or {@link Material#AIR} when there is none
     */
    @SuppressWarnings("deprecation")
    public static Material getMaterial(int id) {
        final Material material = Material.getMaterial(id);
        return material == null || !material.isBlock() ? Material.AIR : material;
    }

}
