// Stand-in for the Bukkit API (org.bukkit.Material): a short list of materials with their legacy ids.
package org.bukkit;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.bukkit.block.data.BlockData;

public enum Material {
    AIR(0), STONE(1), GRASS_BLOCK(2), DIRT(3), COBBLESTONE(4), OAK_PLANKS(5), OAK_SAPLING(6), BEDROCK(7), WATER(8),
    LAVA(10), SAND(12), GRAVEL(13), GOLD_ORE(14), IRON_ORE(15), COAL_ORE(16), OAK_LOG(17), OAK_LEAVES(18), SPONGE(19),
    GLASS(20), SANDSTONE(24), WHITE_WOOL(35), GOLD_BLOCK(41), IRON_BLOCK(42), BRICKS(45), TNT(46), BOOKSHELF(47),
    OBSIDIAN(49), TORCH(50), CHEST(54), DIAMOND_ORE(56), DIAMOND_BLOCK(57), CRAFTING_TABLE(58), REDSTONE_ORE(73),
    ICE(79), SNOW_BLOCK(80), CLAY(82), NETHERRACK(87), GLOWSTONE(89), WHITE_STAINED_GLASS(95), STONE_BRICKS(98),
    GLASS_PANE(102), EMERALD_BLOCK(133), REDSTONE_BLOCK(152), QUARTZ_BLOCK(155), WHITE_STAINED_GLASS_PANE(160),
    GRAY_STAINED_GLASS_PANE(160), BLACK_STAINED_GLASS_PANE(160),
    BARRIER(166), TERRACOTTA(172),
    IRON_SHOVEL(256), APPLE(260), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267),
    DIAMOND_SWORD(276), STICK(280), STRING(287), REDSTONE(331), PAPER(339), BOOK(340), BONE(352), ROTTEN_FLESH(367),
    ENDER_PEARL(368), ENDER_EYE(381), EMERALD(388), PLAYER_HEAD(397), NETHER_STAR(399), ARMOR_STAND(416),
    // 1.13+ keeps the old block names, prefixed, for legacy data.
    LEGACY_AIR(0), LEGACY_STONE(1), LEGACY_GRASS(2), LEGACY_DIRT(3), LEGACY_COBBLESTONE(4), LEGACY_WOOD(5),
    LEGACY_SAPLING(6), LEGACY_BEDROCK(7), LEGACY_WATER(8), LEGACY_LAVA(10), LEGACY_SAND(12), LEGACY_GRAVEL(13),
    LEGACY_GOLD_ORE(14), LEGACY_IRON_ORE(15), LEGACY_COAL_ORE(16), LEGACY_LOG(17), LEGACY_LEAVES(18), LEGACY_SPONGE(19),
    LEGACY_GLASS(20), LEGACY_SANDSTONE(24), LEGACY_WOOL(35), LEGACY_GOLD_BLOCK(41), LEGACY_IRON_BLOCK(42),
    LEGACY_BRICK(45), LEGACY_TNT(46), LEGACY_BOOKSHELF(47), LEGACY_OBSIDIAN(49), LEGACY_TORCH(50), LEGACY_CHEST(54),
    LEGACY_DIAMOND_ORE(56), LEGACY_DIAMOND_BLOCK(57), LEGACY_WORKBENCH(58), LEGACY_REDSTONE_ORE(73), LEGACY_ICE(79),
    LEGACY_SNOW_BLOCK(80), LEGACY_CLAY(82), LEGACY_NETHERRACK(87), LEGACY_GLOWSTONE(89), LEGACY_STAINED_GLASS(95),
    LEGACY_SMOOTH_BRICK(98), LEGACY_THIN_GLASS(102), LEGACY_EMERALD_BLOCK(133), LEGACY_REDSTONE_BLOCK(152),
    LEGACY_QUARTZ_BLOCK(155), LEGACY_STAINED_GLASS_PANE(160), LEGACY_BARRIER(166), LEGACY_HARD_CLAY(172);

    private static final Map<Integer, Material> BY_ID = new HashMap<>();
    private final int id;

    static {
        for (Material m : values()) BY_ID.putIfAbsent(m.id, m);
    }

    Material(int id) { this.id = id; }

    /**
     * Returns the id for every constant, whereas Bukkit throws IllegalArgumentException for
     * non-legacy materials.
     */
    @Deprecated
    public int getId() { return id; }

    public boolean isBlock() { return id < 256; }

    public boolean isLegacy() { return name().startsWith("LEGACY_"); }

    /**
     * Legacy constants get a key such as minecraft:legacy_air here, whereas Bukkit throws for
     * them.
     */
    public NamespacedKey getKey() { return NamespacedKey.minecraft(name().toLowerCase(Locale.ROOT)); }

    public BlockData createBlockData() { return Bukkit.getServer().createBlockData(this); }

    @Deprecated
    public static Material getMaterial(int id) { return BY_ID.get(id); }
}
