package rx.internal.operators;

/**
 * Adds no members; it only inserts a level between WipCounterBase and RequestCounter.
 */
class RequestCounterBase extends WipCounterBase {
}
