/*
 * Rebuilds a Chunk from the object ChunkSerializer writes: the world through the Gson context's
 * World adapter, then the chunk x and z.
 */
package net.pelbelix.abysslib.storage.json.serializer.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.bukkit.Chunk;
import org.bukkit.World;

/**
 * Null when the chunk's world is not loaded.
 */
public final class ChunkDeserializer implements JsonDeserializer<Chunk> {

    @Override
    public Chunk deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        final JsonObject object = json.getAsJsonObject();
        final World world = context.deserialize(object.get("world"), World.class);

        if (world == null) {
            // The caller gets null rather than an exception when the world cannot be found.
            return null;
        }

        // These are chunk coordinates, not block ones; getChunkAt loads the chunk if needed.
        return world.getChunkAt(object.get("x").getAsInt(), object.get("z").getAsInt());
    }
}
