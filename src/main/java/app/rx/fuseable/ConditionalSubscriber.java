package app.rx.fuseable;

import t4.t_2;

public abstract interface ConditionalSubscriber<T>
extends t_2<T> {
    /**
     * Takes a value like onNext but returns a boolean to the caller.
     */
    public boolean tryOnNext(T value);

    @Override
    public void onSubscribe(r8.d_2 subscription);

    @Override
    public void onNext(T value);

    @Override
    public void onError(Throwable throwable);

    @Override
    public void onComplete();
}
