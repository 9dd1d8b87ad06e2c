// Stand-in for StandModelLib (uk.lewdev.standmodels.StandModelLib): a model manager that spawns and removes models.
package uk.lewdev.standmodels;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.plugin.Plugin;

import uk.lewdev.standmodels.model.Model;

public class StandModelLib {

    private final ModelManager modelManager = new ModelManager();

    /**
     * The arguments are ignored in this stub, while the real library schedules the rendering of
     * models near players.
     */
    public StandModelLib(Plugin plugin, long renderDistance, long updateTicks) {
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public static class ModelManager {

        public void spawnModel(Model model) {
            for (Location place : model.getPlaces()) {
                model.getStands().add(place.getWorld().spawn(place, ArmorStand.class));
            }
        }

        public void removeModel(Model model) {
            model.getStands().forEach(ArmorStand::remove);
            model.getStands().clear();
        }
    }
}
