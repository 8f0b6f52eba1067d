package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.disposables.DisposableHandle;
import app.rx.internal.DisposalHelper;
import app.rx.streams.SingleValueObserver;
import app.rx.streams.SingleValueSource;
import app.rx.streams.StreamObserver;
import app.rx.streams.StreamSource;

public final class ConcatWithSingle<T> extends AbstractSingleOperator<T, T> {
    final SingleValueSource<? extends T> fallback;

    public ConcatWithSingle(StreamSource<T> source, SingleValueSource<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    protected void subscribeActual(StreamObserver<? super T> observer) {
        this.source.subscribe(new ConcatWithObserver<>(observer, this.fallback));
    }

    /**
     * One object observes both the stream and the single. The atomic reference holds whichever
     * upstream handle is current, so dispose reaches the stream first and the single after
     * completion.
     */
    static final class ConcatWithObserver<T> extends AtomicReference<DisposableHandle> implements StreamObserver<T>, SingleValueObserver<T>, DisposableHandle {
        boolean done;
        final StreamObserver<? super T> downstream;
        SingleValueSource<? extends T> fallback;

        ConcatWithObserver(StreamObserver<? super T> actual, SingleValueSource<? extends T> fallback) {
            this.downstream = actual;
            this.fallback = fallback;
        }

        public void dispose() {
            DisposalHelper.dispose(this);
        }

        public boolean isDisposed() {
            return DisposalHelper.isDisposed(get());
        }

        public void onSubscribe(DisposableHandle d) {
            // After onComplete, the single's handle arrives here too. The done flag keeps
            // downstream from receiving a second onSubscribe.
            if (DisposalHelper.setOnce(this, d) && !this.done) {
                this.downstream.onSubscribe(this);
            }
        }

        public void onNext(T value) {
            this.downstream.onNext(value);
        }

        public void onError(Throwable e) {
            this.downstream.onError(e);
        }

        public void onComplete() {
            this.done = true;
            // The stream's handle is cleared before the single is subscribed, so the slot is empty
            // when the single's handle arrives.
            DisposalHelper.replace(this, null);
            SingleValueSource<? extends T> f = this.fallback;
            // Clearing the field means the single is subscribed at most once, and the source is
            // not held after that.
            this.fallback = null;
            f.subscribe(this);
        }

        public void onSuccess(T value) {
            // The single's value becomes the last item, followed by completion.
            this.downstream.onNext(value);
            this.downstream.onComplete();
        }
    }
}
