// Stand-in for the server internals (net.minecraft.server.level.EntityPlayer, v1_20_R1): a player's handle; made from a
// profile it is a fake player entity of the world.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.Entity;
import org.bukkit.craftbukkit.v1_20_R1.entity.CraftPlayer;

public class EntityPlayer extends Entity {
    public PlayerConnection c = new PlayerConnection(this);

    public EntityPlayer(CraftPlayer bukkit) {
        super(bukkit);
        profile = new GameProfile(bukkit.getUniqueId(), bukkit.getName());
    }

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile) {
        super((CraftPlayer) fakePlayer(world.world, profile));
        this.profile = profile;
    }

    public CraftPlayer getBukkitEntity() { return (CraftPlayer) bukkit; }
}
