package net.pelbelix.abysslib.storage.id.util;

import java.lang.reflect.Field;

import net.pelbelix.abysslib.storage.id.Id;
import net.pelbelix.abysslib.storage.id.exception.IdClassException;

public final class IdUtils {

    private IdUtils() {
    }

    /**
     * Read the value's own id: its field annotated with {@link Id}, declared in the class or a
     * superclass. A class without one throws.
     */
    public static <V> Object getId(final Class<V> clazz, final V value) throws IdClassException, IllegalAccessException {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            for (final Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Id.class)) {
                    field.setAccessible(true);
                    return field.get(value);
                }
            }
        }

        throw new IdClassException(clazz);
    }
}
