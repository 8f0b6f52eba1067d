/*
 * Adds an AtomicLong request counter, starting at zero, on top of the fields inherited through
 * RequestCounterBase and WipCounterBase.
 */
package rx.internal.operators;

import java.util.concurrent.atomic.AtomicLong;

class RequestCounter extends RequestCounterBase {
    /** Requested amount. */
    final AtomicLong requested = new AtomicLong();
}
