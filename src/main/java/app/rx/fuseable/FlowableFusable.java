package app.rx.fuseable;

import t4.o_2;

public abstract interface FlowableFusable<T> {
    /**
     * Exposes this source as an o_2 of the same element type.
     */
    public o_2<T> fuseToFlowable();
}
