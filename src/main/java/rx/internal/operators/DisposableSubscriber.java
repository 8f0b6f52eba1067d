package rx.internal.operators;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A subscriber that forwards signals to a downstream subscriber and holds a resource that is disposed
 * together with it.
 *
 * @param <T> the received value type
 */
public final class DisposableSubscriber<T> extends AtomicReference<u4.c_2>
		implements t4.t_2<T>, u4.c_2, r8.d_2 {


	/** The active subscription. */
	final AtomicReference<r8.d_2> upstream = new AtomicReference<>();

	final r8.c_2<? super  T> downstream;

	/**
	 * Constructs a DisposableSubscriber by wrapping the given subscriber.
	 *
	 * @param downstream the subscriber, not null (not verified)
	 */
	public DisposableSubscriber(r8.c_2<? super  T> downstream) {
		this.downstream = downstream;
	}

	/**
	 * Sets the resource held by this subscriber.
	 *
	 * @param resource the resource to set
	 */
	public void setResource(u4.c_2 resource) {
		// The resource lives in this object's own atomic reference, apart from the upstream
		// subscription.
		y4.c_2.set(this, resource);
	}

	// Subscription methods

	final public void request(long n) {
		if (n5.g_2.validate(n)) {
			upstream.get().request(n);
		}
	}

	final public void cancel() {
		dispose();
	}

	@Override
	public void onSubscribe(r8.d_2 s) {
		// Only the first subscription is kept, and the downstream is given this wrapper only once.
		if (n5.g_2.setOnce(upstream, s)) {
			downstream.onSubscribe(this);
		}
	}

	// Disposable methods

	@Override
	final public void dispose() {
		n5.g_2.cancel(upstream);
		y4.c_2.dispose(this);
	}

	@Override
	final public boolean isDisposed() {
		// Reflects only the upstream state; disposing the resource alone leaves this false.
		return upstream.get() == n5.g_2.CANCELLED;
	}

	@Override
	public void onNext(T item) {
		this.downstream.onNext(item);
	}

	@Override
	public void onError(Throwable e) {
		// Releases the resource before forwarding the terminal signal; upstream is not cancelled
		// here.
		y4.c_2.dispose(this);
		this.downstream.onError(e);
	}

	@Override
	public void onComplete() {
		y4.c_2.dispose(this);
		this.downstream.onComplete();
	}
}
