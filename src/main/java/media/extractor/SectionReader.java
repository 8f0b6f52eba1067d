package media.extractor;

import java.io.IOException;

import input.ExtractorInput;

/* package */ interface SectionReader {

    /**
     * Initializes the reader.
     *
     * @param output The {@link ExtractorOutput} used by the reader.
     */
    void init(ExtractorOutput output);

    /**
     * Resets the reader.
     */
    void reset();

    /**
     * @param input The {@link ExtractorInput} from which to read data.
     * @throws IOException              If an error occurs reading from the input.
     * @throws InterruptedException     If the thread is interrupted.
     */
    boolean read(ExtractorInput input) throws IOException, InterruptedException;

}
