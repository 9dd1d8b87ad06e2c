// Stand-in for the v1_18_R1 server internals (EntityPlayer): a player's handle; made from a profile it is a fake player of the world.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.EntityLiving;
import org.bukkit.craftbukkit.v1_18_R1.entity.CraftPlayer;

public class EntityPlayer extends EntityLiving {
    public final PlayerConnection b = new PlayerConnection(this);

    public EntityPlayer(CraftPlayer bukkit) {
        super(bukkit);
        profile = new GameProfile(bukkit.getUniqueId(), bukkit.getName());
    }

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile) {
        super((CraftPlayer) fakePlayer(world.world, profile));
        this.profile = profile;
    }

    @Override
    public CraftPlayer getBukkitEntity() { return (CraftPlayer) bukkit; }
}
