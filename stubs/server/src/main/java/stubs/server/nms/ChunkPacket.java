// Stand-in for the server's chunk data packet (shared by every version's chunk packet).
package stubs.server.nms;

public class ChunkPacket extends NmsPacket {
    public final int chunkX, chunkZ;

    public ChunkPacket(NmsChunk chunk) { chunkX = chunk.chunk.getX(); chunkZ = chunk.chunk.getZ(); }
}
