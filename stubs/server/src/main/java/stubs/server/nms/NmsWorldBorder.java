// Stand-in for the server's world border (shared by every version's WorldBorder): size and centre kept.
package stubs.server.nms;

public class NmsWorldBorder {
    public double size = 6.0E7, centerX, centerZ;

    public void setSize(double size) { this.size = size; }
    public void setCenter(double x, double z) { centerX = x; centerZ = z; }
}
