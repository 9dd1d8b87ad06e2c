// Stand-in for the server's packets (base of every version's packet classes); a sent packet lands in the player's packet list.
package stubs.server.nms;

public abstract class NmsPacket {
}
