package net.pelbelix.abysslib.storage.id.exception;

/**
 * Thrown for a class that cannot serve as, or give, an id.
 */
public class IdClassException extends Exception {

    public IdClassException(final Class<?> clazz) {
        super("Unsupported id class: " + clazz.getName());
    }
}
