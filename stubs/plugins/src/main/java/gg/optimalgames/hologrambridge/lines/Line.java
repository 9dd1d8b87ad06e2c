// Stand-in for the HologramBridge plugin (gg.optimalgames.hologrambridge.lines.Line): a hologram's line.
package gg.optimalgames.hologrambridge.lines;

public interface Line {
}
