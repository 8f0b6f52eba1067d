/*
 * Abstract renderer base holding a timestamp and skipped-buffer count, with release.
 */
package media;

    public abstract class BaseMediaRenderer extends BaseBuffer {


        public long timeUs;
        public int skippedOutputBufferCount;

        public abstract void release();



}
