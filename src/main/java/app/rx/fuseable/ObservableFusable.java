package app.rx.fuseable;

import t4.i0_2;

public abstract interface ObservableFusable<T> {
    /**
     * Exposes this source as an i0_2 of the same element type.
     */
    public i0_2<T> fuseToObservable();
}
