/*
 * Builds a chat message as an ordered list of text parts, each of which can carry a hover event
 * and a click event, then joins them into a component array for sending. The constructors and
 * then() add parts. item(), entity(), tooltip(), suggest(), command() and link() attach an event
 * to the part returned by latest(). build() emits the parts in the order they were added. Every
 * mutator returns this same builder, so calls can be chained.
 */
package net.pelbelix.abysslib.text.builder;

import java.util.Arrays;
import java.util.Collection;

import net.pelbelix.abysslib.nbt.NBTUtils;
import net.pelbelix.abysslib.text.Color;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.ItemTag;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Item;

import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class SpigotMessageBuilder extends AbstractMessageBuilder<TextComponent, BaseComponent[]> {

    /**
     * Colour codes in the text are parsed with Color.parse before wrapping, so the first part
     * already holds the parsed text.
     */
    public SpigotMessageBuilder(String text) {
        this.components.add(new TextComponent(Color.parse(text)));
    }

    public SpigotMessageBuilder(TextComponent component) {
        this.components.add(component);
    }

    /**
     * Delegates with an empty string, so even the no-argument builder starts with one part that
     * later event calls can target.
     */
    public SpigotMessageBuilder() {
        this("");
    }

    @Override
    public AbstractMessageBuilder<TextComponent, BaseComponent[]> item(ItemStack item) {
        // The hover always reports a count of 1, whatever the stack's amount. The id is the
        // material key with the minecraft namespace in front, and the tag text comes from NBTUtils
        // for the same item.
        latest().setHoverEvent(
                new HoverEvent(
                        HoverEvent.Action.SHOW_ITEM,
                        new Content[]{new Item(
                                "minecraft:" + item.getType().getKey().getKey(),
                                1,
                                ItemTag.ofNbt(NBTUtils.get().toJSON(item))
                        )}
                )
        );
        return this;
    }

    @Override
    public AbstractMessageBuilder<TextComponent, BaseComponent[]> entity(Entity entity) {
        // The entity is described by its type enum name, its UUID as text, and its custom name run
        // through Color.parse as the display name.
        latest().setHoverEvent(
                new HoverEvent(
                        HoverEvent.Action.SHOW_ENTITY,
                        new Content[]{new net.md_5.bungee.api.chat.hover.content.Entity(
                                entity.getType().name(),
                                entity.getUniqueId().toString(),
                                new TextComponent(Color.parse(entity.getCustomName()))
                        )}
                )
        );
        return this;
    }

    @Override
    public AbstractMessageBuilder<TextComponent, BaseComponent[]> tooltip(String... lines) {
        // The first line becomes the first component. With no lines, findFirst() is empty and
        // get() throws NoSuchElementException, so at least one line is required.
        ComponentBuilder componentBuilder = new ComponentBuilder(new TextComponent(Color.parse(Arrays.stream(lines).findFirst().get())));
        int count = 0;

        if(lines.length > 1) {
            for (String line : lines) {
                // count skips the first element, which was already used above, and each later line
                // is appended with a leading newline. For "A", "B", "C" the hover holds A, then
                // "\nB", then "\nC", which shows as three rows.
                if(++count > 1) {
                    componentBuilder.append(new TextComponent("\n"  + Color.parse(line)));
                }
            }
        }

        // setHoverEvent replaces any hover set earlier on this part, including one from item() or
        // entity().
        latest().setHoverEvent(
                new HoverEvent(
                        HoverEvent.Action.SHOW_TEXT,
                        componentBuilder.create()
                )
        );
        return this;
    }

    @Override
    public AbstractMessageBuilder<TextComponent, BaseComponent[]> tooltip(Collection<String> lines) {
        // The first line is whichever element the collection's iterator yields first, so an
        // unordered collection such as a HashSet gives no fixed row order. An empty collection
        // throws NoSuchElementException here.
        ComponentBuilder componentBuilder = new ComponentBuilder(new TextComponent(Color.parse(lines.stream().findFirst().get())));
        int count = 0;

        if(lines.size() > 1) {
            for (String line : lines) {
                if(++count > 1) {
                    componentBuilder.append(new TextComponent("\n"  + Color.parse(line)));
                }
            }
        }

        latest().setHoverEvent(
                new HoverEvent(
                        HoverEvent.Action.SHOW_TEXT,
                        componentBuilder.create()
                )
        );
        return this;
    }

    @Override
    public AbstractMessageBuilder<TextComponent, BaseComponent[]> suggest(String text) {
        // Each click method replaces the part's earlier click event, so only the last of
        // suggest(), command() or link() on one part takes effect.
        latest().setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, text));
        return this;
    }

    @Override
    public AbstractMessageBuilder<TextComponent, BaseComponent[]> command(String text) {
        latest().setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, text));
        return this;
    }

    @Override
    public AbstractMessageBuilder<TextComponent, BaseComponent[]> link(String text) {
        latest().setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, text));
        return this;
    }

    @Override
    public AbstractMessageBuilder<TextComponent, BaseComponent[]> then(String text) {
        // New parts go to the end of the list, and build() emits them in that order.
        components.add(new TextComponent(Color.parse(text)));
        return this;
    }

    @Override
    public BaseComponent[] build() {
        // A fresh builder is made on each call, so build() can be called again after more parts
        // are added.
        final ComponentBuilder builder = new ComponentBuilder();

        for (TextComponent component : components) {
            // Each part carries only its own hover and click, none copied from the part before.
            builder.append(component, ComponentBuilder.FormatRetention.NONE);
        }

        return builder.create();
    }
}
