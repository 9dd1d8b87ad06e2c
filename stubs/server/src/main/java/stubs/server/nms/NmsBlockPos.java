// Stand-in for the server's block position (shared by every version's BlockPosition).
package stubs.server.nms;

public class NmsBlockPos {
    public final int x, y, z;

    public NmsBlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
}
