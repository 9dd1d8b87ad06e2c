// Stand-in for the WildStacker plugin: keeps the stack sizes it is given.
package com.bgsoftware.wildstacker;

import stubs.plugins.StackerPlugin;

public final class WildStackerPlugin extends StackerPlugin {
}
