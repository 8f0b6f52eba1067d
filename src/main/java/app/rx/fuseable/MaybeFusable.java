package app.rx.fuseable;

import io.reactivex.rxjava3.core.Maybe;

public abstract interface MaybeFusable<T> {
    /**
     * Exposes this source as a Maybe of the same element type.
     */
    public Maybe<T> fuseToMaybe();
}
