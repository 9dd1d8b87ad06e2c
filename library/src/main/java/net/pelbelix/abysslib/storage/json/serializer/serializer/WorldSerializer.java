/*
 * Writes a world as its name alone; reading it back finds a world only when one of that name is
 * loaded.
 */
package net.pelbelix.abysslib.storage.json.serializer.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.World;

/**
 * A world is written as its name.
 */
public final class WorldSerializer implements JsonSerializer<World> {

    @Override
    public JsonElement serialize(final World world, final Type type, final JsonSerializationContext context) {
        // The name is used rather than a UID, so a recreated world with the same name still
        // matches.
        return new JsonPrimitive(world.getName());
    }
}
