/*
 * Base for Observable operators that wrap exactly one upstream source; each subclass must still
 * supply Observable's abstract subscribeActual.
 */
package app.rx.operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

abstract class AbstractSingleOperator<T, U> extends Observable<U> {
    protected final ObservableSource<T> source;

    AbstractSingleOperator(ObservableSource<T> source) {
        this.source = source;
    }
}
