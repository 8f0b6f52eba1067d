package app.rx.fuseable;

import io.reactivex.rxjava3.core.Observable;

public abstract interface ObservableFusable<T> {
    /**
     * Exposes this source as an Observable of the same element type.
     */
    public Observable<T> fuseToObservable();
}
