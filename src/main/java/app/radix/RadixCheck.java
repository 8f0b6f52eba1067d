package app.radix;

import kotlin.text.CharsKt;

/**
 * In place of kotlin-stdlib's non-public CharsKt__CharJVMKt: hands on to its public CharsKt.
 */
final class RadixCheck {

    static int checkRadix(int radix) {
        return CharsKt.checkRadix(radix);
    }
}
