/*
 * Glide bitmap transformation that renders each bitmap through a GPUImage with the held
 * GPUImageFilter and returns the filtered result.
 */
package app.image.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GpuFilterTransformation extends BitmapTransformation {

    /**
     * Fixed prefix fed into every disk cache key, ahead of the filter's class name and hash.
     */
    private static final byte[] cacheKey = (
            "jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation.1"
    ).getBytes(Key.CHARSET);

    private final GPUImageFilter filter;

    public GpuFilterTransformation(GPUImageFilter filter) {
        this.filter = filter;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {

        GPUImage gpuImage = new GPUImage(context);
        gpuImage.setImage(toTransform);
        gpuImage.setFilter(this.filter);

        return gpuImage.getBitmapWithFilterApplied();
    }

    /**
     * Equality, hash and disk cache key depend on the class and on the held filter, so instances
     * count as the same transformation when cached only if their filters are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GpuFilterTransformation
                && filter.equals(((GpuFilterTransformation) o).filter);
    }

    @Override
    public int hashCode() {
        return 1751294359 + filter.hashCode() * 31;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(GpuFilterTransformation.cacheKey);
        // Two filters of the same class with equal hashCode values produce the same disk cache
        // key, so a filter's hashCode must reflect its settings for cached results to differ.
        messageDigest.update((filter.getClass().getName() + filter.hashCode()).getBytes(Key.CHARSET));
    }

    @Override
    public String toString() {
        // Reports only the class name, not the filter.
        return getClass().getSimpleName();
    }

    /**
     * The caller chooses T, and a mismatched type fails with ClassCastException where the result
     * is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T> T getFilter() {
        return (T) filter;
    }

}
