// Stand-in for the Bukkit API (org.bukkit.entity.EntityType): a short list, with each type's box size.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(Player.class, 0.6, 1.8), ARMOR_STAND(ArmorStand.class, 0.5, 1.975), DROPPED_ITEM(Item.class, 0.25, 0.25),
    GUARDIAN(Guardian.class, 0.85, 0.85), ZOMBIE(true, 0.6, 1.95),
    SKELETON(true, 0.6, 1.99), CREEPER(true, 0.6, 1.7), SPIDER(true, 1.4, 0.9), COW(true, 0.9, 1.4), PIG(true, 0.9, 0.9),
    SHEEP(true, 0.9, 1.3), CHICKEN(true, 0.4, 0.7), VILLAGER(true, 0.6, 1.95), BLAZE(true, 0.6, 1.8),
    IRON_GOLEM(true, 1.4, 2.7), SQUID(true, 0.8, 0.8), BAT(true, 0.5, 0.9),
    WITHER_SKELETON(true, 0.7, 2.4), HORSE(true, 1.4, 1.6), SKELETON_HORSE(true, 1.4, 1.6),
    ARROW(false, 0.5, 0.5), FALLING_BLOCK(false, 0.98, 0.98), EXPERIENCE_ORB(false, 0.5, 0.5);

    private final boolean alive;
    private final Class<? extends Entity> entityClass;
    private final double width, height;

    EntityType(Class<? extends Entity> entityClass, double width, double height) {
        this.alive = LivingEntity.class.isAssignableFrom(entityClass);
        this.entityClass = entityClass;
        this.width = width;
        this.height = height;
    }

    EntityType(boolean alive, double width, double height) {
        this.alive = alive;
        // A type built from a flag reports LivingEntity or Entity as its class, whereas the real
        // enum gives each type its own interface, such as Zombie for ZOMBIE.
        this.entityClass = alive ? LivingEntity.class : Entity.class;
        this.width = width;
        this.height = height;
    }

    public boolean isAlive() { return alive; }
    public Class<? extends Entity> getEntityClass() { return entityClass; }
    /**
     * The real enum has no getWidth or getHeight; these sizes exist only in this stub.
     */
    public double getWidth() { return width; }
    public double getHeight() { return height; }
}
