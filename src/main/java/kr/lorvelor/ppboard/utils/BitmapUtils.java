/*
 * Static helpers that scale a bitmap to a size limit, crop its centre square, and write it to a
 * file as PNG or JPEG.
 */
package kr.lorvelor.ppboard.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";

    /** Scales so the longer side equals maxSize, keeping the aspect ratio. */
    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: 4000x3000 with maxSize 1000 gives scale 0.25 and 1000x750, and smaller images
        // are scaled up. Math.max(1, ...) keeps each side at least one pixel.
        float scale = (float) maxSize / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    public static Bitmap cropSquareCenterFromBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets centre the square: 1200x800 gives size 800, cropped from x 200, y 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
    }

    /** PNG for a ".png" path, JPEG at the given quality otherwise. */
    public static void saveBitmapToFileCache(Bitmap bitmap, String path, int quality) {
        // Lower-casing the path lets ".PNG" match as well.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, quality, out);
        } catch (IOException e) {
            // Write errors are only logged, and the caller gets no sign of failure.
            Logger.exception(TAG, e);
        }
    }
}
