// Stand-in for the server's entities (base of every version's nms Entity): a handle that reads and writes the
// Bukkit-side StubEntity's state; a fake player is made a player entity of the world.
package stubs.server.nms;

import com.mojang.authlib.GameProfile;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;
import stubs.server.StubEntity;
import stubs.server.StubWorld;

public class NmsEntity {
    public final StubEntity bukkit;
    public GameProfile profile;
    public Vector navigationTarget;

    public NmsEntity(StubEntity bukkit) {
        this.bukkit = bukkit;
        bukkit.handle = this;
    }

    /** A player entity added to the world (not to the online players) with the profile's id and name. */
    public static StubEntity fakePlayer(StubWorld world, GameProfile profile) {
        StubEntity player = world.server.createEntity(world, EntityType.PLAYER, world.getSpawnLocation());
        player.uuid = profile.getId();
        player.name = profile.getName();
        world.addEntity(player);
        return player;
    }

    public int getId() { return bukkit.getEntityId(); }
    public void setLocation(double x, double y, double z, float yaw, float pitch) { bukkit.teleport(new Location(bukkit.getWorld(), x, y, z, yaw, pitch)); }
    public void setInvisible(boolean invisible) { bukkit.setInvisible(invisible); }
    public void setNoGravity(boolean noGravity) { bukkit.setGravity(!noGravity); }
    public void setNoAI(boolean noAI) { bukkit.setAI(!noAI); }

    public boolean navigate(double x, double y, double z, double speed) {
        navigationTarget = new Vector(x, y, z);
        return true;
    }

    /** Writes the entity's flags into the tag, as the server saves an entity. */
    public void save(NbtCompound tag) {
        tag.setBoolean("NoAI", !bukkit.hasAI());
        tag.setBoolean("Invisible", bukkit.isInvisible());
        tag.setBoolean("NoGravity", !bukkit.hasGravity());
    }

    /** Reads the entity's flags back from the keys the tag holds, as the server loads an entity. */
    public void load(NbtCompound tag) {
        if (tag.hasKey("NoAI")) bukkit.setAI(!tag.getBoolean("NoAI"));
        if (tag.hasKey("Invisible")) bukkit.setInvisible(tag.getBoolean("Invisible"));
        if (tag.hasKey("NoGravity")) bukkit.setGravity(!tag.getBoolean("NoGravity"));
    }
}
