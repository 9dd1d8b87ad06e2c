package net.pelbelix.nmsutils;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/**
 * The outcome of {@link INMS#rayTrace}: the entity hit, where it was hit and the face hit.
 */
@Getter
@RequiredArgsConstructor
public final class AbyssRayTraceResult {

    private final Entity hitEntity;
    private final Vector hitPosition;
    private final BlockFace hitBlockFace;

}
