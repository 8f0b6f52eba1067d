package media.extractor;

import java.io.IOException;

import util.ParsableByteArray;

import input.ExtractorInput;

/**
 * Sniffs input data to check that it starts with an EBML header.
 */
final class EbmlSniffer {

    /**
     * Length in bytes of the start code.
     */
    private static final int SNIFF_IDENTIFIER_LENGTH = 4;

    /**
     * Maximum length in bytes of the data required to read a varint.
     */
    private static final int VARINT_LENGTH = 8;

    /**
     * Maximum number of bytes searched for the start code.
     */
    private static final int READ_LIMIT = 1024;

    /**
     * EBML start code.
     */
    private static final int EBML_ID = 0x1A45DFA3;

    /**
     * reusable array.
     */
    private final ParsableByteArray scratch = new ParsableByteArray(VARINT_LENGTH);

    /**
     * Current peek position.
     */
    private int position;

    public EbmlSniffer() {}

    /**
     * @param input The {@link ExtractorInput} to peek from.
     * @return true if the start code is found and the following elements exactly fill the header size,
     * otherwise false.
     */
    public boolean sniff(ExtractorInput input)
            throws IOException, InterruptedException {
        long length = input.getLength();
        // An unknown length (-1), or one above READ_LIMIT, caps the search at 1024 bytes.
        long limit = (length == -1 || length > READ_LIMIT) ? READ_LIMIT : length;
        input.peekFully(scratch.data, 0, SNIFF_IDENTIFIER_LENGTH);
        long identifier = scratch.readUnsignedInt();
        // position counts bytes peeked from the start of the input.
        position = SNIFF_IDENTIFIER_LENGTH;
        while (identifier != EBML_ID) {
            // Gives up once limit bytes have been scanned without finding EBML_ID.
            if (++position == limit) {
                return false;
            }
            input.peekFully(scratch.data, 0, 1);
            // Shifts the newly peeked byte in as the low byte. For example, 0x001A45DF followed by
            // 0xA3 gives 0x1A45DFA3.
            identifier = (identifier << 8) & 0xFFFFFF00
                    | (scratch.data[0] & 0xFF);
        }
        // The first varint after the ID is the header size. After it is read, position is where
        // the header body starts.
        long element_id = readVarint(input);
        long element_id_length = position;
        if (element_id == Long.MIN_VALUE) {
            return false;
        }
        // The header must end strictly before the end of the input.
        if (length != -1 && element_id_length + element_id >= length) {
            return false;
        }
        // Each child element is an ID varint, a size varint, then that many data bytes, which are
        // skipped.
        while (position < element_id_length + element_id) {
            if (readVarint(input) == Long.MIN_VALUE) {
                return false;
            }
            long element_data_size = readVarint(input);
            // Keeps the cast to int below lossless.
            if (element_data_size < 0 || element_data_size > Integer.MAX_VALUE) {
                return false;
            }
            if (element_data_size != 0) {
                input.advancePeekPosition((int) element_data_size);
                position += element_data_size;
            }
        }
        // Children that overshoot the header end fail; only an exact fit passes.
        return position == element_id_length + element_id;
    }

    /**
     * Reads a variable-size integer.
     * @param input The {@link ExtractorInput} to peek from.
     * @return The integer number, or {@link Long#MIN_VALUE} if the first byte is zero.
     */
    private long readVarint(ExtractorInput input)
            throws IOException, InterruptedException {
        // Leading zero bits of the first byte give the number of extra bytes. For example, 0x42
        // 0x86 has one extra byte and decodes to 0x286.
        input.peekFully(scratch.data, 0, 1);
        int value = scratch.data[0] & 0xFF;
        if (value == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 0x80;
        int length = 0;
        // Get the position of the MSB in the length.
        while ((value & mask) == 0) {
            mask >>= 1;
            length++;
        }
        // Clear the length marker bit
        value &= ~mask;
        input.peekFully(scratch.data, 1, length);
        for (int i = 0; i < length; i++) {
            value <<= 8;
            value += (scratch.data[1 + i] & 0xFF);
        }
        // Advances by the marker byte plus the extra bytes consumed.
        position += length + 1;
        return value;
    }

}
