/*
 * Writes a chunk as its world, serialized through the context, plus its chunk x and z, the shape
 * ChunkDeserializer reads back.
 */
package net.pelbelix.abysslib.storage.json.serializer.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.Chunk;
import org.bukkit.World;

/**
 * Writes the world by name and the chunk coordinates.
 */
public final class ChunkSerializer implements JsonSerializer<Chunk> {

    @Override
    public JsonElement serialize(final Chunk chunk, final Type type, final JsonSerializationContext context) {
        final JsonObject object = new JsonObject();

        // Naming World.class makes Gson use the adapter for World rather than look one up for the
        // world's runtime class.
        object.add("world", context.serialize(chunk.getWorld(), World.class));
        object.addProperty("x", chunk.getX());
        object.addProperty("z", chunk.getZ());

        return object;
    }
}
