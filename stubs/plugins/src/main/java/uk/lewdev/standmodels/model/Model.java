// Stand-in for StandModelLib's model (uk.lewdev.standmodels.model.Model): one armour stand per place.
package uk.lewdev.standmodels.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;

public class Model {

    private final List<Location> places;
    private final List<ArmorStand> stands = new ArrayList<>();

    public Model(Location... places) {
        this.places = Arrays.asList(places);
    }

    public List<Location> getPlaces() {
        return places;
    }

    public List<ArmorStand> getStands() {
        return stands;
    }
}
