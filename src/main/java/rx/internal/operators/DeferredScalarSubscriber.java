package rx.internal.operators;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Base class for subscribers that emit a single result value, followed by completion, once the downstream
 * has requested it.
 *
 * @param <T> the upstream value type
 * @param <R> the downstream value type
 */
public abstract class DeferredScalarSubscriber<T, R> extends AtomicLong implements FlowableSubscriber<T>, Subscription {
	/** The upstream subscription. */
	protected Subscription upstream;

	/** The downstream consumer. */
	protected final Subscriber<? super R> downstream;

	/** The produced count, deducted from the requested amount when the value is emitted. */
	protected long produced;

	/** The result value. */
	protected R value;

	/**
	 * Constructs a DeferredScalarSubscriber by wrapping the given subscriber.
	 *
	 * @param downstream the subscriber, not null (not verified)
	 */
	public DeferredScalarSubscriber(Subscriber<? super R> downstream) {
		this.downstream = downstream;
	}

	@Override
	public void cancel() {
		upstream.cancel();
	}

	@Override
	public void onSubscribe(Subscription s) {
		if (SubscriptionHelper.validate(this.upstream, s)) {
			this.upstream = s;

			downstream.onSubscribe(this);
		}
	}

	@Override
	public final void request(long n) {
		if (SubscriptionHelper.validate(n)) {
			for (; ; ) {
				long state = get();

				// the sign bit marks a stored value; the low bits hold the requested amount
				if ((state & Long.MIN_VALUE) != 0L) {
					// Only one caller wins the move from stored (MIN_VALUE) to emitted (MIN_VALUE
					// + 1), so the value goes out once; later requests see MIN_VALUE + 1, fail
					// this swap and return.
					if (compareAndSet(Long.MIN_VALUE, Long.MIN_VALUE + 1)) {
						downstream.onNext(value);
						downstream.onComplete();
					}

					return;
				}

				// No value is stored yet, so fold n into the requested amount held in the low
				// bits.
				long u = BackpressureHelper.addCap(state, n);

				if (compareAndSet(state, u)) {
					upstream.request(n);

					return;
				}
			}
		}
	}

	// common methods

	@Override
	public abstract void onNext(T item);

	@Override
	public abstract void onError(Throwable throwable);

	@Override
	public abstract void onComplete();

	/**
	 * Emit the (typically single) result value and manage the state transitions to complete the sequence.
	 *
	 * @param v the value to emit
	 */
	protected final void emitValue(R v) {
		long state;
		long currentProduced = produced;

		// Skip the deduction when nothing was produced, leaving the requested amount as it is.
		if (currentProduced != 0L) {
			BackpressureHelper.produced(this, currentProduced);
		}

		for (; ; ) {
			state = get();

			if ((state & Long.MIN_VALUE) != 0L) {
				dropValue(v);
				return;
			}
			// A request is already pending, so emit at once and mark the state as emitted.
			if ((state & Long.MAX_VALUE) != 0L) {
				lazySet(Long.MIN_VALUE + 1);

				downstream.onNext(v);
				downstream.onComplete();
				return;
			}

			// No request yet: store the value before setting the sign bit, so a request that sees
			// the bit finds the value.
			this.value = v;

			if (compareAndSet(0L, Long.MIN_VALUE)) {
				return;
			}

			// A request arrived between the read and the swap; clear the value and retry so the
			// emit path runs.
			value = null;
		}
	}

	/**
	 * Called with a value that arrives after a value has already been stored or emitted; does nothing by default.
	 *
	 * @param v the dropped value
	 */
	protected void dropValue(R v) {
	}
}
