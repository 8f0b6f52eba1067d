/*
 * Relays every item and error from an Observable source. On completion it subscribes to a
 * single-value source and emits that value as one last item, then completes. One
 * ConcatWithObserver serves both phases and holds whichever upstream Disposable is current, so
 * disposing it cancels the right one. Its done flag keeps the second subscription from announcing
 * itself downstream again.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

public final class ConcatWithSingle<T> extends AbstractSingleOperator<T, T> {
    final SingleSource<? extends T> fallback;

    public ConcatWithSingle(ObservableSource<T> source, SingleSource<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    protected void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new ConcatWithObserver<>(observer, this.fallback));
    }

    /**
     * Extends AtomicReference so that it can itself hold the current upstream Disposable.
     */
    static final class ConcatWithObserver<T> extends AtomicReference<Disposable> implements Observer<T>, SingleObserver<T>, Disposable {
        boolean done;
        final Observer<? super T> downstream;
        SingleSource<? extends T> fallback;

        ConcatWithObserver(Observer<? super T> actual, SingleSource<? extends T> fallback) {
            this.downstream = actual;
            this.fallback = fallback;
        }

        public void dispose() {
            DisposableHelper.dispose(this);
        }

        public boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        public void onSubscribe(Disposable d) {
            // The Single's onSubscribe also lands here. With done set, only its Disposable is
            // stored, and downstream is not subscribed twice.
            if (DisposableHelper.setOnce(this, d) && !this.done) {
                this.downstream.onSubscribe(this);
            }
        }

        public void onNext(T value) {
            this.downstream.onNext(value);
        }

        public void onError(Throwable e) {
            // Errors from either phase go straight downstream.
            this.downstream.onError(e);
        }

        public void onComplete() {
            this.done = true;
            // The slot is cleared without disposing, since the completed source needs no cancel.
            // This lets setOnce accept the Single's Disposable.
            DisposableHelper.replace(this, null);
            SingleSource<? extends T> f = this.fallback;
            // The reference is dropped before subscribing, so the Single is subscribed at most
            // once.
            this.fallback = null;
            f.subscribe(this);
        }

        public void onSuccess(T value) {
            // The Single's value becomes the final onNext, followed by completion.
            this.downstream.onNext(value);
            this.downstream.onComplete();
        }
    }
}
