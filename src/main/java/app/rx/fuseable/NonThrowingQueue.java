/*
 * Narrows SimpleQueue so that poll declares no checked exception, and callers of this type need no
 * Throwable handling.
 */
package app.rx.fuseable;

public abstract interface NonThrowingQueue<T>
extends SimpleQueue<T> {
    @Override
    public boolean offer(T value);

    @Override
    public boolean offer(T value, T value2);

    @Override
    public boolean isEmpty();

    @Override
    public T poll();

    @Override
    public void clear();
}
