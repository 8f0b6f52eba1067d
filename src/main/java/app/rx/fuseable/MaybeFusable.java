package app.rx.fuseable;

import t4.x_2;

public abstract interface MaybeFusable<T> {
    /**
     * Exposes this source as an x_2 of the same element type.
     */
    public x_2<T> fuseToMaybe();
}
