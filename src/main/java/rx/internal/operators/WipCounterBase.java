/*
 * Adds an AtomicInteger work counter, starting at zero, which RequestCounterBase and
 * RequestCounter inherit.
 */
package rx.internal.operators;

import java.util.concurrent.atomic.AtomicInteger;

class WipCounterBase extends SubscriptionBase {
    final AtomicInteger workInProgress = new AtomicInteger();
}
