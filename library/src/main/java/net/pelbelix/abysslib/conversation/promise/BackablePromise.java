package net.pelbelix.abysslib.conversation.promise;

/**
 * A promise together with the object that handed it out, to go back to once it is handled.
 */
public final class BackablePromise<B, P> {

    private final B back;
    private final P promise;

    public BackablePromise(final B back, final P promise) {
        this.back = back;
        this.promise = promise;
    }

    public B back() {
        return back;
    }

    public P promise() {
        return promise;
    }
}
