// Stand-in for the server's chunks (base of every version's nms Chunk): block writes land in the StubChunk.
package stubs.server.nms;

import stubs.server.StubChunk;

public class NmsChunk {
    public final StubChunk chunk;

    public NmsChunk(StubChunk chunk) {
        this.chunk = chunk;
        chunk.handle = this;
    }

    public void setType(NmsBlockPos pos, NmsBlockData data, boolean applyPhysics) { set(pos.x, pos.y, pos.z, data); }

    public void set(int x, int y, int z, NmsBlockData data) { chunk.setType(x & 15, y, z & 15, data.material, (byte) data.data); }
}
