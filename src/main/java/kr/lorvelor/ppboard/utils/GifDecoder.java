package kr.lorvelor.ppboard.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes every frame of a GIF up front (with Glide's decoder), for random access by index.
 */
public class GifDecoder {
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();

    private static final com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider PROVIDER =
            new com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider() {
                public Bitmap obtain(int width, int height, Bitmap.Config config) {
                    return Bitmap.createBitmap(width, height, config);
                }
                public void release(Bitmap bitmap) { }
                public byte[] obtainByteArray(int size) { return new byte[size]; }
                public void release(byte[] bytes) { }
                public int[] obtainIntArray(int size) { return new int[size]; }
                public void release(int[] array) { }
            };

    /** Returns the decoder status (0 = ok); frames read before an error are kept. */
    public synchronized int read(InputStream in) {
        clear();
        StandardGifDecoder decoder = new StandardGifDecoder(PROVIDER);
        int status = decoder.read(in, 0);
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                break;
            }
            frames.add(frame);
            delays.add(decoder.getDelay(i));
        }
        decoder.clear();
        return status;
    }

    public synchronized int getFrameCount() {
        return frames.size();
    }

    /** Null after clear() or out of range, since a playing thread may still ask. */
    public synchronized Bitmap getFrame(int index) {
        return index < frames.size() ? frames.get(index) : null;
    }

    /** Milliseconds; 0 after clear() or out of range. */
    public synchronized int getDelay(int index) {
        return index < delays.size() ? delays.get(index) : 0;
    }

    /** Drops the frames without recycling them, as the view may still show one. */
    public synchronized void clear() {
        frames.clear();
        delays.clear();
    }
}
