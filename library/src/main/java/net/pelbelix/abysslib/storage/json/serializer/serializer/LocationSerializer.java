/*
 * Writes a Location as its world, serialized through the World adapter, plus x, y, z, yaw and
 * pitch, the six keys LocationDeserializer reads.
 */
package net.pelbelix.abysslib.storage.json.serializer.serializer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Writes the world by name, the coordinates and the facing.
 */
public final class LocationSerializer implements JsonSerializer<Location> {

    @Override
    public JsonElement serialize(final Location location, final Type type, final JsonSerializationContext context) {
        final JsonObject object = new JsonObject();

        // Passing World.class picks the adapter for World rather than one for the runtime class.
        object.add("world", context.serialize(location.getWorld(), World.class));
        object.addProperty("x", location.getX());
        object.addProperty("y", location.getY());
        object.addProperty("z", location.getZ());
        // Yaw and pitch are floats in Location and are read back with getAsFloat.
        object.addProperty("yaw", location.getYaw());
        object.addProperty("pitch", location.getPitch());

        return object;
    }
}
