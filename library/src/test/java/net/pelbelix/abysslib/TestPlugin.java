/*
 * The reload command rereads every config and refills the message cache from lang/en. The shop
 * command builds a fresh menu from the menus config on each use, so edits made before a reload
 * show up the next time it opens.
 */
package net.pelbelix.abysslib;

import net.pelbelix.abysslib.command.Command;
import net.pelbelix.abysslib.command.context.CommandContext;
import net.pelbelix.abysslib.config.AbyssConfig;
import net.pelbelix.abysslib.menu.item.MenuItem;
import net.pelbelix.abysslib.menu.templates.AbyssMenu;
import net.pelbelix.abysslib.plugin.AbyssPlugin;
import net.pelbelix.abysslib.text.MessageCache;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A plugin built on the library, as the test server loads it (test resources' plugin.yml): its
 * messages come from lang/en.yml, its menu from menus.yml, and "/abyssreload" rereads both.
 */
public final class TestPlugin extends AbyssPlugin {

    /**
     * Package-private so tests can fetch messages directly.
     */
    MessageCache messages;

    @Override
    public void onEnable() {
        final AbyssConfig lang = getAbyssConfig("lang/en");
        messages = new MessageCache(lang);
        loadMessages(messages, lang);

        new Command<CommandSender>("abyssreload", CommandSender.class) {
            @Override
            public void execute(CommandContext<CommandSender> context) {
                // Configs are reread before the messages are reloaded, so the cache picks up the
                // new text.
                reloadConfigs();
                loadMessages(messages, lang);
                messages.getMessage("messages.reloaded").send(context.sender());
            }
        }.register();

        new Command<Player>("shop", Player.class) {
            @Override
            public void execute(CommandContext<Player> context) {
                new ShopMenu(getAbyssConfig("menus")).open(context.sender());
            }
        }.register();
    }

    void reload(AbyssConfig config) {
        // Gives tests a reload of a single config.
        reloadConfig(config);
    }

    static final class ShopMenu extends AbyssMenu {

        ShopMenu(AbyssConfig config) {
            // Keys for this menu are read under the "shop." prefix.
            super(config, "shop.");
        }

        @Override
        public void open(Player player) {
            // The base inventory is built from the config, then a diamond goes into slot 13.
            player.openInventory(createBase().setItem(new MenuItem(new ItemStack(Material.DIAMOND), 13)).build());
        }
    }
}
