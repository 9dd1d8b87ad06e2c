// Stand-in for the Bukkit server's entities: all entity, living entity, player, armour stand and item behaviour (Craft* subclasses declare the interfaces).
package stubs.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.command.CommandException;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class StubEntity extends StubSender implements Entity {
    public record ParticleSpawn(Particle particle, Location location, int count, double extra, Object data) {}

    public Object handle;
    public final List<Object> packets = new CopyOnWriteArrayList<>();
    public final List<ParticleSpawn> particles = new CopyOnWriteArrayList<>();
    public final List<ItemStack> drops = new ArrayList<>();
    public int droppedExp;
    public UUID uuid = UUID.randomUUID();
    public String name;
    protected final StubServer server;
    protected StubWorld world;
    private final EntityType type;
    private final int id;
    private Location location;
    private final Map<String, List<MetadataValue>> metadata = new ConcurrentHashMap<>();
    /** Who hides each entity from this player: the plugins, or this player for the calls without one. */
    private final Map<UUID, Set<Object>> hidden = new ConcurrentHashMap<>();
    private String customName;
    private boolean gravity = true, silent, invulnerable, ai = true, invisible, dead;
    private ItemStack itemStack;
    private LivingEntity target;
    private InventoryView openInventory;

    public StubEntity(StubWorld world, EntityType type, Location location) {
        this.server = world.server;
        this.world = world;
        this.type = type;
        this.location = location.clone();
        this.location.setWorld(world);
        this.id = server.nextEntityId();
    }

    @Override public int getEntityId() { return id; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public EntityType getType() { return type; }
    @Override public Location getLocation() { return location.clone(); }
    @Override public World getWorld() { return world; }
    @Override public String getCustomName() { return customName; }
    @Override public void setCustomName(String name) { customName = name; }
    @Override public boolean hasGravity() { return gravity; }
    @Override public void setGravity(boolean gravity) { this.gravity = gravity; }
    @Override public boolean isSilent() { return silent; }
    @Override public void setSilent(boolean flag) { silent = flag; }
    @Override public boolean isInvulnerable() { return invulnerable; }
    @Override public void setInvulnerable(boolean flag) { invulnerable = flag; }

    @Override
    public String getName() {
        if (name != null) return name;
        String n = type.name().charAt(0) + type.name().substring(1).toLowerCase().replace('_', ' ');
        return customName != null ? customName : n;
    }

    /**
     * This always moves the entity and returns true, even for a removed entity or one with
     * passengers, and fires no PlayerTeleportEvent for players; Bukkit returns false in those two
     * cases.
     */
    @Override
    public boolean teleport(Location to) {
        StubWorld target = (StubWorld) to.getWorld();
        if (target != world) {
            world.removeEntity(this);
            world = target;
            target.addEntity(this);
        }
        location = to.clone();
        return true;
    }

    @Override
    public void remove() {
        dead = true;
        world.removeEntity(this);
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> values = metadata.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        values.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
        values.add(value);
    }

    @Override public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(metadata.getOrDefault(key, List.of())); }

    // LivingEntity
    public Location getEyeLocation() { return getLocation().add(0, type == EntityType.PLAYER ? 1.62 : type.getHeight() * 0.85, 0); }
    public boolean hasAI() { return ai; }
    public void setAI(boolean ai) { this.ai = ai; }
    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    /**
     * Health is never stored and no range is checked, so only 0 has an effect and only on
     * non-players; Bukkit throws for health outside 0 to the maximum and also kills players at 0.
     */
    public void setHealth(double health) {
        if (health == 0 && !dead && type != EntityType.PLAYER) {
            EntityDeathEvent event = new EntityDeathEvent((LivingEntity) this, new ArrayList<>(drops), droppedExp);
            server.getPluginManager().callEvent(event);
            droppedExp = event.getDroppedExp();
            for (ItemStack drop : event.getDrops()) world.dropItem(location, drop);
            remove();
        }
    }

    // Mob
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }

    // ArmorStand
    public void setVisible(boolean visible) { invisible = !visible; }

    // Item
    public ItemStack getItemStack() { return itemStack; }
    public void setItemStack(ItemStack stack) { itemStack = stack.clone(); }

    // HumanEntity

    public InventoryView openInventory(Inventory inventory) {
        // No InventoryOpenEvent or InventoryCloseEvent is fired here, unlike Bukkit.
        closeInventory();
        openInventory = new InventoryView(inventory);
        inventory.getViewers().add((HumanEntity) this);
        return openInventory;
    }

    /**
     * This gives null when nothing is open, where Bukkit returns the player's own inventory view
     * instead.
     */
    public InventoryView getOpenInventory() { return openInventory; }

    public void closeInventory() {
        if (openInventory != null) openInventory.getTopInventory().getViewers().remove(this);
        openInventory = null;
    }

    // Player
    public String getDisplayName() { return getName(); }
    public boolean isOnline() { return server.getOnlinePlayers().contains(this); }
    public boolean performCommand(String command) { return server.dispatchCommand(this, command); }
    public void hidePlayer(Player player) { hideEntity(null, player); }
    public void hidePlayer(Plugin plugin, Player player) { hideEntity(plugin, player); }
    public void showPlayer(Player player) { showEntity(null, player); }
    public void showPlayer(Plugin plugin, Player player) { showEntity(plugin, player); }
    public boolean canSee(Player player) { return canSee((Entity) player); }
    public void hideEntity(Plugin plugin, Entity entity) {
        hidden.computeIfAbsent(entity.getUniqueId(), k -> ConcurrentHashMap.newKeySet()).add(plugin == null ? this : plugin);
    }
    public void showEntity(Plugin plugin, Entity entity) {
        hidden.computeIfPresent(entity.getUniqueId(), (k, by) -> by.remove(plugin == null ? this : plugin) && by.isEmpty() ? null : by);
    }
    public boolean canSee(Entity entity) { return !hidden.containsKey(entity.getUniqueId()); }

    public void chat(String message) {
        // Commands skip the PlayerCommandPreprocessEvent that Bukkit fires before dispatching a
        // player's command.
        if (message.startsWith("/")) {
            try {
                performCommand(message.substring(1));
            } catch (CommandException e) {
                sendMessage("An internal error occurred while attempting to perform this command");
                server.getLogger().log(java.util.logging.Level.SEVERE, e.getMessage(), e.getCause());
            }
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, (Player) this, message, new HashSet<>(server.getOnlinePlayers()));
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        String line = String.format(event.getFormat(), getDisplayName(), event.getMessage());
        server.getLogger().info(line);
        for (Player p : event.getRecipients()) p.sendMessage(line);
    }

    /**
     * The offsets are dropped and nothing is sent to the client; the spawn is only recorded in
     * particles.
     */
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        particles.add(new ParticleSpawn(particle, location.clone(), count, extra, data));
    }

    @Override
    public String toString() { return getClass().getSimpleName() + "{id=" + id + ", type=" + type + ", name=" + getName() + "}"; }

    public static class Living extends StubEntity implements LivingEntity {
        public Living(StubWorld world, EntityType type, Location location) { super(world, type, location); }
    }

    public static class Human extends Living implements Player {
        public Human(StubWorld world, EntityType type, Location location) { super(world, type, location); }
    }

    public static class Stand extends Living implements ArmorStand {
        public Stand(StubWorld world, EntityType type, Location location) { super(world, type, location); }
    }

    public static class Guard extends Living implements Guardian {
        public Guard(StubWorld world, EntityType type, Location location) { super(world, type, location); }
    }

    public static class Dropped extends StubEntity implements Item {
        public Dropped(StubWorld world, EntityType type, Location location) { super(world, type, location); }
    }
}
