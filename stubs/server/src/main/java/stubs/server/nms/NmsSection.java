// Stand-in for the server's chunk sections (base of every version's ChunkSection): a 16-high slice whose writes
// land in its chunk once the chunk holds it.
package stubs.server.nms;

public class NmsSection {
    public final int yBase;
    public NmsChunk chunk;

    public NmsSection(int yBase) { this.yBase = yBase; }

    public void setType(int x, int y, int z, NmsBlockData data) { chunk.set(x, yBase + y, z, data); }
}
