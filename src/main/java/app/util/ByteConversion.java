/*
 * Holds static byte conversion helpers in a class that cannot be instantiated.
 */
package app.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class ByteConversion {

    private ByteConversion() {
    }

    /** UTF-8 bytes of the chars. */
    public static byte[] convertCharArrayToByteArray(char[] chars) {
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(chars));
        // The encoder's backing array can be longer than its output, so only the bytes from
        // position to limit are copied; "é" gives 2 bytes.
        return Arrays.copyOfRange(buffer.array(), buffer.position(), buffer.limit());
    }
}
