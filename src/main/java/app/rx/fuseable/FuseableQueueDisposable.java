package app.rx.fuseable;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Joins the queue contract with Disposable disposal. In EmptyQueueSubscription, requestFusion treats its
 * mode as a bit mask.
 */
public abstract interface FuseableQueueDisposable<T>
extends SimpleQueue<T>, Disposable {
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
