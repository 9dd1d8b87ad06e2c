// Stand-in for the server's world border packet (shared by every version's border packet).
package stubs.server.nms;

public class BorderPacket extends NmsPacket {
    public final double size, centerX, centerZ;

    public BorderPacket(NmsWorldBorder border) { size = border.size; centerX = border.centerX; centerZ = border.centerZ; }
}
