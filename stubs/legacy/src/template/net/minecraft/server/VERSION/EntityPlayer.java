// Stand-in for the server internals (net.minecraft.server.@V@.EntityPlayer): a player's handle; made from a
// profile it is a fake player entity of the world.
package net.minecraft.server.@V@;

import com.mojang.authlib.GameProfile;
import org.bukkit.craftbukkit.@V@.entity.CraftPlayer;

public class EntityPlayer extends Entity {
    public PlayerConnection playerConnection = new PlayerConnection(this);

    public EntityPlayer(CraftPlayer bukkit) {
        super(bukkit);
        profile = new GameProfile(bukkit.getUniqueId(), bukkit.getName());
    }

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
        super((CraftPlayer) fakePlayer(world.world, profile));
        this.profile = profile;
    }

    public CraftPlayer getBukkitEntity() { return (CraftPlayer) bukkit; }
}
