/*
 * Base class for a subscription that is also an always-empty queue: poll returns null, isEmpty is
 * true, clear and request do nothing, and offering throws UnsupportedOperationException. cancel,
 * dispose and isDisposed are the only overridable members, with no-op and false defaults.
 */
package app.rx.fuseable;

public abstract class EmptyQueueSubscription<T>
implements QueueSubscription<T>, FuseableQueueDisposable<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T t, T t2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void cancel() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return false;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final T poll() throws Throwable {
        return null;
    }

    @Override
    public final void request(long l) {
    }

    @Override
    public final int requestFusion(int n) {
        // Only bit 2 of the requested mode can be granted: a request of 3 returns 2, and a request
        // of 1 returns 0.
        return n & 2;
    }
}
