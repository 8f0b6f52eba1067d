package app.rx.fuseable;

import io.reactivex.rxjava3.core.Flowable;

public abstract interface FlowableFusable<T> {
    /**
     * Exposes this source as a Flowable of the same element type.
     */
    public Flowable<T> fuseToFlowable();
}
