package net.pelbelix.nmsutils;

import java.io.File;
import java.util.function.Predicate;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * <p>
 * This interface helps prevent NMS code from being used outside the classes.
 * It makes switching between versions easier as all versions use this interface.
 * </p>
 */
public interface INMS {

    /**
     * Plays a world border effect for a player.
     *
     * @param player   The player
     * @param location The center
     * @param size     The radius
     */
    void playWorldBorder(Player player, Location location, int size);

    /**
     * Force showing a player to all players.
     * This is useful if another plugin already hidden the player to all so forcing them to show is a priority.
     *
     * @param plugin The plugin
     * @param player The player
     */
    void showPlayer(Plugin plugin, Player player);

    /**
     * Force showing a player to the target player, undoing {@link INMS#hidePlayer(Plugin, Player, Player)}.
     * This is useful if another plugin already hidden the player to all so forcing them to register is a priority.
     *
     * @param plugin The plugin
     * @param player The player
     */
    void showPlayer(Plugin plugin, Player player, Player target);

    /**
     * Force hiding a player from all players.
     *
     * @param plugin The plugin
     * @param player The player
     */
    void hidePlayer(Plugin plugin, Player player);

    /**
     * Force hiding a player from the target player.
     *
     * @param plugin The plugin
     * @param player The player
     */
    void hidePlayer(Plugin plugin, Player player, Player target);

    /**
     * Calculates the amount of exp dropped from the given entity.
     * Do not use this method for players as it is not designed for that.
     *
     * @param entity The entity
     * @return The amount of exp dropped
     */
    int calculateMobEXPDrops(Entity entity);

    /**
     * Spawns a fake entity on the client side.
     *
     * @param player   The player to spawn for
     * @param location The location of the entity
     * @param type     The entity type of the entity
     * @return {@link Entity}
     * @throws UnsupportedOperationException on versions that make no fake entity of that type
     */
    Entity spawnFakeEntity(Player player, Location location, EntityType type);

    /**
     * Remove a fake entity from a player.
     * These entities are entities created by {@link INMS#spawnFakeEntity(Player, Location, EntityType)}.
     *
     * @param player The player to remove it from
     * @param entity The entity
     */
    void removeFakeEntity(Player player, Entity entity);

    /**
     * Spawns a fake player on the server side.
     * This does not spawns a player in the server.
     * The spawned player will look like the given player.
     *
     * @param plugin   The plugin
     * @param player   The player to basic the NMS entity off
     * @param location The location of the fake player
     * @return {@link Entity}
     */
    Entity spawnFakePlayer(Plugin plugin, Player player, Location location);

    /**
     * Tries to navigate the given entity to the given location.
     * This feature might not work on all entities.
     *
     * @param mob   The mob to navigate
     * @param x     X Location
     * @param y     Y Location
     * @param z     Z Location
     * @param speed Navigation speed
     */
    void navigate(LivingEntity mob, double x, double y, double z, int speed);

    /**
     * Sets the invisible bukkit method to true or false invisible status.
     *
     * @param entity The entity
     * @param value  The value; TRUE = invisible; FALSE = visible
     */
    void setInvisible(Entity entity, boolean value);

    /**
     * Sets 'ai' to true or false AI status.
     * {@link INMS#setAI(Entity, boolean)} and {@link LivingEntity#setAI(boolean)} are not the same.
     * The {@link INMS#setAI(Entity, boolean)} method uses NMS code (Like 'getHandle') where
     * {@link LivingEntity#setAI(boolean)} uses code from the Bukkit API.
     *
     * @param entity The entity
     * @param value  AI
     */
    void setAI(Entity entity, boolean value);

    /**
     * Sets the entity gravity to true or false.
     * This feature might not work on all entities.
     *
     * @param entity  The entity
     * @param gravity FALSE = no gravity; TRUE = gravity
     */
    void setGravity(Entity entity, boolean gravity);

    /**
     * Tries to rayTrace the given player.
     * This might not work on all versions.
     * View {@link INMS#canRayTrace()} for checking if it's supported.
     *
     * @param player    The player to ray trace for.
     * @param blockSize Size of the blocks
     * @param maxRange  Max distance
     * @param filter    Entity filter
     * @return {@link AbyssRayTraceResult}
     */
    AbyssRayTraceResult rayTrace(Player player, double blockSize, double maxRange, Predicate<Entity> filter);

    /**
     * Checks if it's possible to ray trace for the current version.
     *
     * @return True or False
     */
    boolean canRayTrace();

    /**
     * Sets whether the entity makes sounds.
     * Versions without it throw {@link UnsupportedOperationException}.
     *
     * @param entity The entity
     * @param value  TRUE = silent
     */
    default void setSilent(Entity entity, boolean value) {
        throw new UnsupportedOperationException("setSilent");
    }

    /**
     * Sets whether the entity takes damage.
     * Versions without it throw {@link UnsupportedOperationException}.
     *
     * @param entity The entity
     * @param value  TRUE = invincible
     */
    default void setInvincible(Entity entity, boolean value) {
        throw new UnsupportedOperationException("setInvincible");
    }

    /**
     * Sets the ping shown for a player.
     * Versions without it throw {@link UnsupportedOperationException}.
     *
     * @param player The player
     * @param ping   The ping
     */
    default void setPing(Player player, int ping) {
        throw new UnsupportedOperationException("setPing");
    }

    /**
     * Plays a coloured particle for a player.
     * Versions without it throw {@link UnsupportedOperationException}.
     *
     * @param player The player
     * @param target The location
     * @param color  The colour
     * @param speed  The speed
     * @param amount The amount
     */
    default void playColoredParticle(Player player, Location target, Color color, float speed, int amount) {
        throw new UnsupportedOperationException("playColoredParticle");
    }

    /**
     * Pastes a schematic file centred on the location.
     * Versions without it throw {@link UnsupportedOperationException}.
     *
     * @param file     The schematic file
     * @param location The location
     */
    default void schematic(File file, Location location) {
        throw new UnsupportedOperationException("schematic");
    }

}
