// Stand-in for the Bukkit API (org.bukkit.util.RayTraceResult): only what the library calls.
package org.bukkit.util;

import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;

public class RayTraceResult {
    private final Vector hitPosition;
    private final Entity hitEntity;
    private final BlockFace hitBlockFace;

    public RayTraceResult(Vector hitPosition, Entity hitEntity, BlockFace hitBlockFace) {
        // A null position fails here with NullPointerException from clone, whereas the real
        // constructor rejects it with IllegalArgumentException.
        this.hitPosition = hitPosition.clone();
        this.hitEntity = hitEntity;
        this.hitBlockFace = hitBlockFace;
    }

    public Vector getHitPosition() { return hitPosition.clone(); }
    public Entity getHitEntity() { return hitEntity; }
    public BlockFace getHitBlockFace() { return hitBlockFace; }
}
