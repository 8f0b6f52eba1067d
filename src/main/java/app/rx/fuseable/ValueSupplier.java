/*
 * Narrows RxJava's Supplier so that get declares no checked exception.
 */
package app.rx.fuseable;

import io.reactivex.rxjava3.functions.Supplier;

@FunctionalInterface
public abstract interface ValueSupplier<T>
extends Supplier<T> {
    @Override
    public T get();
}
