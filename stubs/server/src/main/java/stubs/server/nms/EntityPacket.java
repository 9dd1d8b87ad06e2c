// Stand-in for the server's entity packets (spawn, metadata, velocity, destroy), shared by every version's classes.
package stubs.server.nms;

public class EntityPacket extends NmsPacket {
    public final String kind;
    public final int[] entityIds;

    public EntityPacket(String kind, int... entityIds) { this.kind = kind; this.entityIds = entityIds; }
}
