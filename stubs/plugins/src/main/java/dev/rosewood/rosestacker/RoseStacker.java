// Stand-in for the RoseStacker plugin: keeps the stack sizes it is given.
package dev.rosewood.rosestacker;

import stubs.plugins.StackerPlugin;

public final class RoseStacker extends StackerPlugin {
}
