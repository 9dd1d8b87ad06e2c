package net.pelbelix.abysslib;

import net.pelbelix.abysslib.permission.PermissionUtils;
import net.pelbelix.abysslib.plugin.AbyssPlugin;
import net.pelbelix.abysslib.stacker.utils.StackerUtils;

/**
 * The library's own plugin. Enabling it picks the permission hook and the stacker provider.
 */
public final class AbyssLibSpigot extends AbyssPlugin {

    private static AbyssLibSpigot instance;

    @Override
    public void onEnable() {
        instance = this;

        new PermissionUtils(this);
        new StackerUtils(this);
    }

    /**
     * Null until the server has enabled the plugin.
     */
    public static AbyssLibSpigot getInstance() {
        return instance;
    }
}
