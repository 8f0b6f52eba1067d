package app.radix;

/**
 * Base of RadixValidator, in place of kotlin-stdlib's non-public CharsKt__CharKt.
 */
class RadixSupport {
}
