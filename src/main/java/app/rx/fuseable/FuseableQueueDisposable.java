package app.rx.fuseable;

import u4.c_2;

/**
 * Joins the queue contract with c_2 disposal. In EmptyQueueSubscription, requestFusion treats its
 * mode as a bit mask.
 */
public abstract interface FuseableQueueDisposable<T>
extends SimpleQueue<T>, c_2 {
    public int requestFusion(int mode);

    @Override
    public boolean offer(T value);

    @Override
    public boolean offer(T value, T value2);

    @Override
    public boolean isEmpty();

    @Override
    public T poll() throws Throwable;

    @Override
    public void clear();

    @Override
    public void dispose();

    @Override
    public boolean isDisposed();
}
