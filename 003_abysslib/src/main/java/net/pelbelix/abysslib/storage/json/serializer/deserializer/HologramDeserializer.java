package net.pelbelix.abysslib.storage.json.serializer.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import gg.optimalgames.hologrambridge.hologram.Hologram;

import java.lang.reflect.Type;
import java.util.List;

import org.bukkit.Location;

public final class HologramDeserializer implements JsonDeserializer<Hologram> {

    private static final Type LINES = new TypeToken<List<String>>() {}.getType();

    @Override
    public Hologram deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        final JsonObject object = json.getAsJsonObject();

        return new Hologram(context.deserialize(object.get("location"), Location.class), context.deserialize(object.get("lines"), LINES));
    }
}
