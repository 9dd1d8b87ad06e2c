/*
 * Runs the library end to end on a stub server that loads the library and a test plugin, then
 * drives it as a player named Steve and from the console. Commands are built through two helpers
 * that write each handler call into the ran list. Tests compare that list and the lines each
 * sender received, and read the server's log file for text sent to the console. Other tests cover
 * config reload, the config-driven menu, chat conversations timed by server ticks, chat
 * components, the coloured logger, the registry and service patterns, and cancellable runnables.
 */
package net.pelbelix.abysslib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeoutException;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.pelbelix.abysslib.command.Command;
import net.pelbelix.abysslib.command.SubCommand;
import net.pelbelix.abysslib.command.context.CommandContext;
import net.pelbelix.abysslib.config.AbyssConfig;
import net.pelbelix.abysslib.conversation.Conversation;
import net.pelbelix.abysslib.logger.AbyssLogger;
import net.pelbelix.abysslib.logger.filter.ExceptionFilter;
import net.pelbelix.abysslib.patterns.registry.Registry;
import net.pelbelix.abysslib.patterns.service.Service;
import net.pelbelix.abysslib.runnable.AbyssRunnable;
import net.pelbelix.abysslib.text.builder.SpigotMessageBuilder;
import net.pelbelix.abysslib.text.message.Message;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.server.StubSender;
import stubs.server.StubServer;

class AbyssLibTest {

    /**
     * Server root for each test; the log file read by log() lives under it.
     */
    @TempDir
    File root;
    private StubServer server;
    private TestPlugin plugin;
    private Player steve;
    /**
     * One entry per handler call, in order. Commands record "name:sender:args" and sub-commands
     * record "name:args", with args joined by spaces.
     */
    private final List<String> ran = new ArrayList<>();

    @BeforeEach
    void start() {
        // The server version comes from the server.version system property and falls back to
        // v1_16_R3, so the same tests can run against other versions.
        server = StubServer.start(System.getProperty("server.version", "v1_16_R3"), root, "AbyssLib", "AbyssTest");
        plugin = (TestPlugin) server.getPluginManager().getPlugin("AbyssTest");
        steve = server.join("Steve");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    private static List<String> messages(CommandSender sender) {
        // Works only for senders created by the stub server, whose messages list holds each line
        // sent to them in order.
        return ((StubSender) sender).messages;
    }

    private String log() throws Exception {
        return Files.readString(new File(root, "logs/latest.log").toPath());
    }

    /** A registered command (alias "name-alias") that records what reaches it. */
    private <T extends CommandSender> Command<T> command(String name, Class<T> type, SubCommand... subCommands) {
        final Command<T> command = new Command<T>(name, "", List.of(name + "-alias"), type) {
            @Override
            public void execute(CommandContext<T> context) {
                ran.add(name + ":" + context.sender().getName() + ":" + String.join(" ", context.args()));
            }
        };
        // Sub-commands are handed to the command before the command itself is registered.
        command.register(subCommands);
        command.register();
        return command;
    }

    /** A sub-command answering to its name and its first letter. */
    private SubCommand sub(String name, int required, Message invalid) {
        return new SubCommand(required, invalid) {
            @Override
            public Set<String> aliases() {
                // For example, "deposit" answers to both "deposit" and "d".
                return Set.of(name, name.substring(0, 1));
            }

            @Override
            public void execute(CommandContext<?> context) {
                // The recorded args leave out the sub-command's own name: "/bank deposit 5"
                // records "deposit:5".
                ran.add(name + ":" + String.join(" ", context.args()));
            }
        };
    }

    @Test
    void commandsReachTheirHandlersFromPlayersAndTheConsole() {
        final Command<Player> bank = command("bank", Player.class, sub("deposit", 1, null));

        steve.chat("/bank deposit 5");
        steve.chat("/bank d 7");
        // The bare alias reaches the main handler with no args, which records "bank:Steve:" with
        // an empty tail.
        steve.chat("/bank-alias");
        server.dispatchCommand(server.getConsoleSender(), "abyssreload");
        assertEquals(List.of("deposit:5", "deposit:7", "bank:Steve:"), ran);
        // The & colour code from the message file arrives translated to §.
        assertEquals("§aReloaded.", messages(server.getConsoleSender()).get(0));

        bank.unregister();
        // Unregistering also removes the alias from the command map. Later chat reaches no
        // handler, so the count stays at 3.
        assertNull(server.getCommandMap().getCommand("bank-alias"));
        steve.chat("/bank deposit 5");
        assertEquals(3, ran.size());
    }

    @Test
    void senderTypeAndRequiredArgumentsGuardTheHandlers() throws Exception {
        final Message usage = plugin.messages.getMessage("messages.usage");
        command("give", Player.class).require(2, usage);
        command("take", Player.class).require(2);
        command("bank", Player.class, sub("deposit", 1, usage), sub("withdraw", 1, null));

        server.dispatchCommand(server.getConsoleSender(), "give Steve 3");
        server.dispatchCommand(server.getConsoleSender(), "bank deposit 3");
        // A player-only command run from the console is refused, and the refusal text lands in the
        // log. Splitting with limit -1 keeps a trailing match, so the number of parts minus one
        // counts the two refusals.
        assertEquals(2, log().split("You cannot do this!", -1).length - 1);

        steve.chat("/give Steve");
        steve.chat("/bank deposit");
        // With too few args, the command and the sub-command each send the usage message given to
        // them, two lines per refusal.
        assertEquals(List.of("§cUsage:", "§7/shop give <player> <amount>", "§cUsage:", "§7/shop give <player> <amount>"), messages(steve));

        steve.chat("/take Steve");
        steve.chat("/bank withdraw");
        // require without a message, and a sub-command whose message is null, both refuse
        // silently: no lines are added and no handler runs.
        assertEquals(4, messages(steve).size());
        assertTrue(ran.isEmpty());

        steve.chat("/give Steve 3");
        steve.chat("/take Steve 3");
        // Once enough args are given, the handler receives all of them, the player name included.
        assertEquals(List.of("give:Steve:Steve 3", "take:Steve:Steve 3"), ran);
    }

    @Test
    void unknownSubCommandsStopUnlessIgnored() {
        final Command<Player> bank = command("bank", Player.class, sub("deposit", 0, null));

        steve.chat("/bank interest 2");
        // An arg that matches no sub-command alias stops the command before any handler runs.
        assertTrue(ran.isEmpty());

        bank.ignoreSubCommands(true);
        steve.chat("/bank interest 2");
        // With sub-commands ignored, the main handler gets the unmatched word as its first arg.
        assertEquals(List.of("bank:Steve:interest 2"), ran);
    }

    @Test
    void configsAreCopiedCachedAndReloadedWithBundledDefaults() throws Exception {
        final File en = new File(plugin.getDataFolder(), "lang/en.yml");
        // Asking for the config copies the bundled file into the data folder, and getConfig
        // returns the same cached object.
        final AbyssConfig lang = plugin.getAbyssConfig("lang/en");
        assertTrue(en.isFile());
        assertSame(lang, plugin.getConfig("lang/en"));

        Files.writeString(en.toPath(), "messages:\n  reloaded: '&eFresh'\n  usage: '&conly'\n");
        server.dispatchCommand(server.getConsoleSender(), "abyssreload");
        assertEquals("§eFresh", messages(server.getConsoleSender()).get(0));
        // The prefix is absent from the rewritten file yet still read, so missing keys fall back
        // to the bundled defaults. getString returns the raw & code untranslated.
        assertEquals("&8[Shop]", lang.getString("messages.prefix"));

        final AbyssConfig menus = plugin.getAbyssConfig("menus");
        Files.writeString(new File(plugin.getDataFolder(), "menus.yml").toPath(), "shop:\n  rows: 1\n");
        // reload rereads just this one config: rows comes from the file and title from the
        // defaults.
        plugin.reload(menus);
        assertEquals(1, menus.getInt("shop.rows"));
        assertEquals("&8Shop", menus.getString("shop.title"));

        // A file that no longer parses is logged and keeps its values; the others still reload.
        Files.writeString(en.toPath(), "messages: [broken\n");
        Files.writeString(new File(plugin.getDataFolder(), "menus.yml").toPath(), "shop:\n  rows: 2\n");
        server.dispatchCommand(server.getConsoleSender(), "abyssreload");
        assertEquals(2, menus.getInt("shop.rows"));
        // get(1) is the console's second reply, after the reload that met the broken file.
        assertEquals("§eFresh", messages(server.getConsoleSender()).get(1));
        assertTrue(log().contains("Cannot load"));
    }

    @Test
    void menuOpensFromItsConfig() {
        steve.chat("/shop");

        // Size, title and border items come from the shop section of menus.yml; only slot 13 is
        // filled in code, by ShopMenu.
        final Inventory top = steve.getOpenInventory().getTopInventory();
        assertEquals("§8Shop", steve.getOpenInventory().getTitle());
        assertEquals(27, top.getSize());
        assertEquals(Material.STONE, top.getItem(8).getType());
        assertEquals("§7 ", top.getItem(0).getItemMeta().getDisplayName());
        assertEquals(List.of("§7Border"), top.getItem(26).getItemMeta().getLore());
        assertEquals(Material.DIAMOND, top.getItem(13).getType());
        assertNull(top.getItem(9));
    }

    /**
     * Takes the next chat line of its own player as the answer. It cancels that chat event,
     * completes the promise with the text and stops listening, while chat from other players is
     * left alone.
     */
    static final class Question extends Conversation<TestPlugin> {

        Question(TestPlugin plugin, Player player) {
            super(plugin, player);
        }

        @EventHandler
        public void onChat(AsyncPlayerChatEvent event) {
            if (event.getPlayer() == player) {
                event.setCancelled(true);
                handler().promise().supply(event.getMessage());
                unregister();
            }
        }

        /**
         * True while this object is still among the registered chat listeners.
         */
        boolean listening() {
            return Arrays.stream(AsyncPlayerChatEvent.getHandlerList().getRegisteredListeners()).anyMatch(l -> l.getListener() == this);
        }
    }

    @Test
    void conversationsTakeAnAnswerOrTimeOutOnTicks() {
        final Question question = new Question(plugin, steve);
        steve.chat("blue");
        assertEquals("blue", question.handler().promise().join());
        // back() returns the conversation the handler belongs to.
        assertSame(question, question.handler().back());

        final Question late = new Question(plugin, steve);
        late.timeout(40);
        // After 40 ticks the promise is still open. The timeout fires on the following tick and
        // fails the promise with a TimeoutException, which join wraps in a CompletionException;
        // the listener is removed at the same time.
        server.tick(40);
        assertFalse(late.handler().promise().isDone());
        server.tick(1);
        final CompletionException failure = assertThrows(CompletionException.class, late.handler().promise()::join);
        assertInstanceOf(TimeoutException.class, failure.getCause());
        assertFalse(late.listening());
    }

    @Test
    void timeoutMinusOneEndsQuietly() {
        final Question question = new Question(plugin, steve);
        question.timeout(-1);
        // With -1 the conversation keeps listening until the next tick.
        assertTrue(question.listening());

        server.tick(1);
        assertFalse(question.listening());
        steve.chat("blue");
        // After that tick it has stopped listening without completing the promise, so a later
        // answer is never seen.
        assertFalse(question.handler().promise().isDone());
    }

    @Test
    void chatComponentsCarryTheirTextHoverAndClicks() {
        // then starts a second component; the tooltip and command stay on the first one only.
        final BaseComponent[] built = new SpigotMessageBuilder("&aBuy").tooltip("&7Costs", "&65 coins").command("/shop")
                .then(" &bor visit").link("https://shop.invalid").build();

        assertEquals("§aBuy", built[0].toPlainText());
        // Tooltip lines are joined with a newline into one hover text.
        assertEquals("§7Costs\n§65 coins", BaseComponent.toPlainText(built[0].getHoverEvent().getValue()));
        assertEquals(HoverEvent.Action.SHOW_TEXT, built[0].getHoverEvent().getAction());
        assertEquals(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/shop"), built[0].getClickEvent());
        assertEquals(" §bor visit", built[1].toPlainText());
        assertNull(built[1].getHoverEvent());
        assertEquals(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://shop.invalid"), built[1].getClickEvent());
    }

    @Test
    void loggerColoursLinesThroughTheServerLogger() throws Exception {
        // Captures each record's raw message before any formatting.
        final List<String> records = new ArrayList<>();
        server.getLogger().addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        server.getLogger().setFilter(new ExceptionFilter(plugin));

        AbyssLogger.log(Level.WARNING, "Chose &3Cloud&b now");
        // At WARNING the line gets a leading §b and each & code becomes §. The log file holds the
        // same text with the colour codes stripped.
        assertEquals(List.of("§bChose §3Cloud§b now"), records);
        assertTrue(log().contains("WARNING]: Chose Cloud now"));
    }

    @Test
    void patternsKeepTheirEntriesAndRunnablesStopWhenCancelled() {
        final Map<String, Integer> map = new HashMap<>();
        // Registry and Service need only their backing collection, supplied here by a lambda.
        final Registry<String, Integer> registry = () -> map;
        registry.register("a", 1);
        registry.register("a", 2);
        // Registering the same key again replaces the earlier value.
        assertEquals(Optional.of(2), registry.get("a"));
        registry.unregister("a");
        assertEquals(Optional.empty(), registry.get("a"));

        final Queue<String> queue = new LinkedList<>();
        final Service<String> service = () -> queue;
        service.addAll(List.of("first", "second"));
        assertEquals("first", service.peek());
        assertEquals("first", service.poll());
        // poll removed "first", so index 0 now holds "second".
        assertEquals("second", service.get(0));

        // A one-element array acts as a counter the anonymous class can change.
        final int[] runs = {0};
        final AbyssRunnable runnable = new AbyssRunnable() {
            @Override
            public void run() {
                runs[0]++;
            }
        };
        // With no delay and a period of one tick, it runs once per tick.
        runnable.runTaskTimer(plugin, 0L, 1L);
        server.tick(3);
        runnable.cancel();
        server.tick(3);
        // Three ticks give three runs, and the three ticks after cancel give none.
        assertEquals(3, runs[0]);
        assertTrue(runnable.isTaskCancelled());
    }
}
