package app.rx.fuseable;

import x4.r_2;

@FunctionalInterface
public abstract interface ValueSupplier<T>
extends r_2<T> {
    /**
     * Declared with no throws clause, so callers need not catch checked exceptions.
     */
    @Override
    public T get();
}
