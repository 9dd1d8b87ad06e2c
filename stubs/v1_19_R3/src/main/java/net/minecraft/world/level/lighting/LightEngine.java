// Stand-in for the server internals (net.minecraft.world.level.lighting.LightEngine, v1_19_R3): a world's light engine.
package net.minecraft.world.level.lighting;

public class LightEngine {
}
