/*
 * Package-private class with no members, so it holds no state.
 */
package rx.internal.operators;

class SubscriptionBase {
}
