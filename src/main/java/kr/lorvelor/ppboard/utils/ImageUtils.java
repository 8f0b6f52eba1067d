/*
 * Small bitmap helpers: a dp-to-pixel conversion, EXIF-based rotation, and resizing and saving,
 * which both pass through to BitmapUtils.
 */
package kr.lorvelor.ppboard.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.TypedValue;

import java.io.IOException;

public class ImageUtils {
    private static final String TAG = "ImageUtils";

    public static float getPixelInDP(Resources resources, float dp) {
        // applyDimension scales dp by the display density; at density 2.0, 16 dp gives 32 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        return BitmapUtils.getResizedBitmap(bitmap, maxSize);
    }

    /** Turns the bitmap upright by the EXIF orientation of the file at path. */
    public static Bitmap rotateBitmap(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try {
            // A file without the tag reads as ORIENTATION_NORMAL.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
                case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
                case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
                // Normal, flipped or transposed orientations return the same bitmap object, not a
                // copy.
                default: return bitmap;
            }
        } catch (IOException e) {
            Logger.exception(TAG, e);
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on, and the input bitmap is left as it is. A 90 or 270 degree turn swaps
        // the size, so 400x300 becomes 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Takes a file path or a "file:" uri string. */
    public static void saveBitmapToFileCache(Bitmap bitmap, String path) {
        BitmapUtils.saveBitmapToFileCache(bitmap, path.startsWith("file:") ? Uri.parse(path).getPath() : path, 100);
    }
}
