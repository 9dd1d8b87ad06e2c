// Stand-in for the server's worlds (base of every version's WorldServer): the handle of a StubWorld.
package stubs.server.nms;

import stubs.server.StubWorld;

public class NmsWorld {
    public final StubWorld world;

    public NmsWorld(StubWorld world) {
        this.world = world;
        world.handle = this;
    }
}
