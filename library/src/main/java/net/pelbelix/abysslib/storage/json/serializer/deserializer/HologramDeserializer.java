/*
 * Reads the object HologramSerializer writes. The location comes first, because the hologram is
 * created there, and then each entry of "lines" is appended in order as a text line.
 */
package net.pelbelix.abysslib.storage.json.serializer.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import gg.optimalgames.hologrambridge.HologramAPI;
import gg.optimalgames.hologrambridge.hologram.Hologram;

import java.lang.reflect.Type;

import org.bukkit.Location;

/**
 * Creates the hologram where it stood, through HologramBridge, and appends its text lines.
 */
public final class HologramDeserializer implements JsonDeserializer<Hologram> {

    @Override
    public Hologram deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
        final JsonObject object = json.getAsJsonObject();
        // The location is read through the context's Location adapter.
        final Hologram hologram = HologramAPI.createHologram(context.deserialize(object.get("location"), Location.class));

        for (final JsonElement line : object.getAsJsonArray("lines")) {
            // Each entry must be a JSON string; only text lines were stored, so no other line
            // kinds come back.
            hologram.appendTextLine(line.getAsString());
        }

        return hologram;
    }
}
