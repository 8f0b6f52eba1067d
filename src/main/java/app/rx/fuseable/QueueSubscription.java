package app.rx.fuseable;

import org.reactivestreams.Subscription;

/**
 * Joins the queue contract with Subscription request and cancel, so one object serves both roles.
 */
public abstract interface QueueSubscription<T>
extends SimpleQueue<T>, Subscription {
    public int requestFusion(int mode);

    public boolean offer(T value);

    public boolean offer(T value, T value2);

    @Override
    public boolean isEmpty();

    @Override
    public T poll() throws Throwable;

    @Override
    public void clear();

    @Override
    public void request(long n);

    @Override
    public void cancel();
}
