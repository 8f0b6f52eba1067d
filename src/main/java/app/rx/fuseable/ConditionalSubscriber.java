/*
 * A FlowableSubscriber with an extra tryOnNext that returns a boolean for each value; the other
 * four methods only redeclare the inherited callbacks.
 */
package app.rx.fuseable;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import org.reactivestreams.Subscription;

public abstract interface ConditionalSubscriber<T>
extends FlowableSubscriber<T> {
    public boolean tryOnNext(T value);

    @Override
    public void onSubscribe(Subscription subscription);

    @Override
    public void onNext(T value);

    @Override
    public void onError(Throwable throwable);

    @Override
    public void onComplete();
}
