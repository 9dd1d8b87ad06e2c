// Stand-in for the Bukkit server's console sender: an operator whose messages go to the log.
package stubs.server;

import org.bukkit.command.ConsoleCommandSender;

public class StubConsole extends StubSender implements ConsoleCommandSender {
    private final StubServer server;

    public StubConsole(StubServer server) {
        this.server = server;
        setOp(true);
    }

    @Override
    public void sendMessage(String message) {
        super.sendMessage(message);
        server.getLogger().info(message);
    }

    @Override public String getName() { return "CONSOLE"; }
}
