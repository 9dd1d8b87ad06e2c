// Stand-in for the HologramBridge plugin (gg.optimalgames.hologrambridge.hologram.Hologram): only what the library calls.
package gg.optimalgames.hologrambridge.hologram;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;

public class Hologram {

    private final Location location;
    private final List<String> lines;

    public Hologram(Location location, List<String> lines) {
        this.location = location;
        this.lines = new ArrayList<>(lines);
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getLines() {
        return lines;
    }
}
