package net.pelbelix.abysslib.text.builder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

/**
 * Builds a chat message out of components C into the result R. then() starts a new component; the
 * hover and click members act on the latest one.
 */
public abstract class AbstractMessageBuilder<C, R> {

    protected final List<C> components = new ArrayList<>();

    /**
     * The component added last.
     */
    protected C latest() {
        return components.get(components.size() - 1);
    }

    public abstract AbstractMessageBuilder<C, R> item(ItemStack item);

    public abstract AbstractMessageBuilder<C, R> entity(Entity entity);

    public abstract AbstractMessageBuilder<C, R> tooltip(String... lines);

    public abstract AbstractMessageBuilder<C, R> tooltip(Collection<String> lines);

    public abstract AbstractMessageBuilder<C, R> suggest(String text);

    public abstract AbstractMessageBuilder<C, R> command(String text);

    public abstract AbstractMessageBuilder<C, R> link(String text);

    public abstract AbstractMessageBuilder<C, R> then(String text);

    public abstract R build();
}
