// Stand-in for the HologramBridge plugin (gg.optimalgames.hologrambridge.hologram.Hologram): only what the library calls.
package gg.optimalgames.hologrambridge.hologram;

import gg.optimalgames.hologrambridge.lines.Line;
import gg.optimalgames.hologrambridge.lines.types.TextLine;

import java.util.Collection;

import org.bukkit.Location;

public interface Hologram {

    Location getLocation();

    Collection<Line> getLines();

    TextLine appendTextLine(String text);
}
