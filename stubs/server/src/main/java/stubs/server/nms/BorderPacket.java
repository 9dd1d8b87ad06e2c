// Stand-in for the server's world border packet (shared by every version's border packet).
package stubs.server.nms;

public class BorderPacket extends NmsPacket {
    public final String action;
    public final double size, centerX, centerZ;

    public BorderPacket(NmsWorldBorder border, String action) {
        this.action = action; size = border.size; centerX = border.centerX; centerZ = border.centerZ;
    }
}
