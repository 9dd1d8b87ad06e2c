// Stand-in for the HologramBridge plugin (gg.optimalgames.hologrambridge.HologramAPI): holograms kept in memory.
package gg.optimalgames.hologrambridge;

import gg.optimalgames.hologrambridge.hologram.Hologram;
import gg.optimalgames.hologrambridge.lines.Line;
import gg.optimalgames.hologrambridge.lines.types.TextLine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;

public final class HologramAPI {

    private HologramAPI() {}

    public static Hologram createHologram(Location location) {
        final List<Line> lines = new ArrayList<>();
        // In this stub holograms only hold their lines, while HologramBridge shows them through an
        // installed hologram plugin.
        return new Hologram() {
            @Override public Location getLocation() { return location; }

            @Override public Collection<Line> getLines() { return lines; }

            @Override public TextLine appendTextLine(String text) {
                final TextLine line = () -> text;
                lines.add(line);
                return line;
            }
        };
    }
}
