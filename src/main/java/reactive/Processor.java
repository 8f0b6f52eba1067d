/*
 * Combines a Reactive Streams Subscriber of T with a Publisher of R, so one stage consumes
 * upstream items and emits transformed ones downstream.
 */
package reactive;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * {@link Subscriber}이면서 동시에 {@link Publisher}인 처리 단계.
 */
public abstract interface Processor<T, R> extends Subscriber<T>, Publisher<R> {
	@Override
	public abstract void onSubscribe(Subscription p0);

	@Override
	public abstract void onNext(T p0);

	@Override
	public abstract void onError(Throwable p0);

	@Override
	public abstract void onComplete();

	/**
	 * Downstream subscribers receive R values, not the T values arriving through onNext.
	 */
	@Override
	public abstract void subscribe(Subscriber<? super R> p0);
}
