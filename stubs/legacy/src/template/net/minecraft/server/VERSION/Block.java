// Stand-in for the server internals (net.minecraft.server.@V@.Block): block states by legacy combined id.
package net.minecraft.server.@V@;

public class Block {
    public static IBlockData getByCombinedId(int combinedId) { return new IBlockData(combinedId); }
}
