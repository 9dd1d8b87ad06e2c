/*
 * Rebuilds a Location from LocationSerializer's object. All six keys must be present, and the
 * world is read through the context's World adapter.
 */
package net.pelbelix.abysslib.storage.json.serializer.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * A world that is not loaded leaves the location without a world.
 */
public final class LocationDeserializer implements JsonDeserializer<Location> {

    @Override
    public Location deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        final JsonObject object = json.getAsJsonObject();

        // Argument order is world, x, y, z, yaw, pitch; yaw and pitch are read as floats, as
        // Location stores them.
        return new Location(
                context.deserialize(object.get("world"), World.class),
                object.get("x").getAsDouble(),
                object.get("y").getAsDouble(),
                object.get("z").getAsDouble(),
                object.get("yaw").getAsFloat(),
                object.get("pitch").getAsFloat()
        );
    }
}
