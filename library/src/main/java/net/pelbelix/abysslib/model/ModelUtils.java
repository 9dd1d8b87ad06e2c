/*
 * Spawns and removes armor-stand models through a single shared StandModelLib bound to this
 * plugin. Every stand of a spawned model is tagged so it can be recognised later.
 */
package net.pelbelix.abysslib.model;

import net.pelbelix.abysslib.AbyssLibSpigot;

import org.bukkit.entity.ArmorStand;
import org.bukkit.metadata.FixedMetadataValue;

import uk.lewdev.standmodels.StandModelLib;
import uk.lewdev.standmodels.model.Model;

public final class ModelUtils {

    private static final StandModelLib MODEL_LIB = new StandModelLib(AbyssLibSpigot.getInstance(), 15L, 3L);

    public static void spawnModel(Model model) {
        MODEL_LIB.getModelManager().spawnModel(model);

        for(ArmorStand stand : model.getStands()) {
            // Tags each stand with metadata under the key "abyss_stand", owned by the plugin, so
            // other code can detect it with hasMetadata.
            stand.setMetadata("abyss_stand", new FixedMetadataValue(AbyssLibSpigot.getInstance(), "abyss_stand"));
        }
    }

    public static void removeModel(Model model) {
        MODEL_LIB.getModelManager().removeModel(model);
    }

}
