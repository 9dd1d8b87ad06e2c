// Stand-in for the HologramBridge plugin (gg.optimalgames.hologrambridge.lines.types.TextLine): only what the library calls.
package gg.optimalgames.hologrambridge.lines.types;

import gg.optimalgames.hologrambridge.lines.Line;

public interface TextLine extends Line {

    String getText();
}
