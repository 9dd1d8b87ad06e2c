package net.pelbelix.abysslib.utils.unsafe;

import lombok.SneakyThrows;

/**
 * A consumer whose body may throw checked exceptions. accept rethrows them unchanged, without
 * declaring them.
 */
@FunctionalInterface
public interface UnsafeConsumer<T> {

    void acceptUnsafe(T t) throws Exception;

    @SneakyThrows
    default void accept(final T t) {
        this.acceptUnsafe(t);
    }
}
