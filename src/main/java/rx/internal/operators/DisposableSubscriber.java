package rx.internal.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * A subscriber that forwards signals to a downstream subscriber and holds a resource that is disposed
 * together with it.
 *
 * @param <T> the received value type
 */
public final class DisposableSubscriber<T> extends AtomicReference<Disposable>
		implements FlowableSubscriber<T>, Disposable, Subscription {


	/** The active subscription. */
	final AtomicReference<Subscription> upstream = new AtomicReference<>();

	final Subscriber<? super  T> downstream;

	/**
	 * Constructs a DisposableSubscriber by wrapping the given subscriber.
	 *
	 * @param downstream the subscriber, not null (not verified)
	 */
	public DisposableSubscriber(Subscriber<? super  T> downstream) {
		this.downstream = downstream;
	}

	/**
	 * Sets the resource held by this subscriber.
	 *
	 * @param resource the resource to set
	 */
	public void setResource(Disposable resource) {
		// The resource lives in this object's own atomic reference, apart from the upstream
		// subscription.
		DisposableHelper.set(this, resource);
	}

	// Subscription methods

	final public void request(long n) {
		if (SubscriptionHelper.validate(n)) {
			upstream.get().request(n);
		}
	}

	final public void cancel() {
		dispose();
	}

	@Override
	public void onSubscribe(Subscription s) {
		// Only the first subscription is kept, and the downstream is given this wrapper only once.
		if (SubscriptionHelper.setOnce(upstream, s)) {
			downstream.onSubscribe(this);
		}
	}

	// Disposable methods

	@Override
	final public void dispose() {
		SubscriptionHelper.cancel(upstream);
		DisposableHelper.dispose(this);
	}

	@Override
	final public boolean isDisposed() {
		// Reflects only the upstream state; disposing the resource alone leaves this false.
		return upstream.get() == SubscriptionHelper.CANCELLED;
	}

	@Override
	public void onNext(T item) {
		this.downstream.onNext(item);
	}

	@Override
	public void onError(Throwable e) {
		// Releases the resource before forwarding the terminal signal; upstream is not cancelled
		// here.
		DisposableHelper.dispose(this);
		this.downstream.onError(e);
	}

	@Override
	public void onComplete() {
		DisposableHelper.dispose(this);
		this.downstream.onComplete();
	}
}
