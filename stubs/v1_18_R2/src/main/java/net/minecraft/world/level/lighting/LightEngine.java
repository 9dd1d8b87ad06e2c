// Stand-in for the v1_18_R2 server internals (LightEngine): a world's light, which the chunk packet names.
package net.minecraft.world.level.lighting;

public class LightEngine {
}
