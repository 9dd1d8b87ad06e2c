package net.pelbelix.abysslib.patterns.service;

import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.function.Consumer;

/**
 * get() needs the backing collection to be a List, and poll() and peek() need it to be a Queue.
 * Any other type fails the cast with ClassCastException.
 */
public interface Service<S> {
    Collection<S> getService();

    /**
     * Add a service to the list.
     */
    default void add(S service) {
        getService().add(service);
    }

    /**
     * Remove a service from the list.
     */
    default void remove(S service) {
        // On a List, only the first equal element is removed.
        getService().remove(service);
    }

    /**
     * Poll the queue as a FIFO methodology.
     */
    default S poll() {
        // Removes and returns the head, or null when the queue is empty. peek() also returns null
        // when empty but removes nothing.
        return asQueue().poll();
    }

    /**
     * Peek the next queue, that will be polled.
     */
    default S peek() {
        return asQueue().peek();
    }

    /**
     * Check if the list contains the service.
     */
    default boolean contains(S service) {
        return getService().contains(service);
    }

    /**
     * Clearing all inactive (or active) services
     */
    default void clear() {
        getService().clear();
    }

    /**
     * Add services into the list of services
     */
    default void addAll(Collection<S> services) {
        getService().addAll(services);
    }

    /**
     * Mass iterate through all services and run consumer procedures
     */
    default void iterate(final Consumer<S> consumer) {
        for (S s : getService()) {
            consumer.accept(s);
        }
    }

    /**
     * Retrieve the service at the given index of the list
     */
    default S get(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0 to size - 1.
        return asList().get(index);
    }

    /**
     * Retrieve the collection as a list.
     * <strong>Be careful, queue collections may share the same
     * properties as lists, so it's fine but keep in mind.</strong>
     */
    default List<S> asList() {
        return (List<S>) getService();
    }

    /**
     * Retrieve the collection as a queue.
     * <strong>Be careful, queue collections may share the same
     * properties as lists, so it's fine but keep in mind.</strong>
     */
    default Queue<S> asQueue() {
        return (Queue<S>) getService();
    }
}
