/*
 * Minimal queue contract used by the fuseable interfaces; its poll may throw any Throwable, which
 * subtypes can narrow.
 */
package app.rx.fuseable;

public abstract interface SimpleQueue<T> {
    public boolean offer(T value);

    public boolean offer(T value, T value2);

    public boolean isEmpty();

    public T poll() throws Throwable;

    public void clear();
}
