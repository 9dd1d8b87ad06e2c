// Stand-in for the server internals (net.minecraft.server.@V@.DataWatcher): an entity's synced data.
package net.minecraft.server.@V@;

public class DataWatcher {
}
