/*
 * Draws a bitmap clipped to an oval that fills the drawable's bounds, by painting the oval with a
 * BitmapShader of the bitmap. The shader is neither scaled nor moved, so bitmap pixels map
 * one-to-one from the canvas origin and the CLAMP mode stretches edge pixels beyond the bitmap.
 * The intrinsic size is the bitmap size.
 */
package kr.lorvelor.ppboard.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class BitmapRoundDrawable extends Drawable {
	private final Bitmap bitmap;
	private final int    bitmapWidth;
	private final int    bitmapHeight;
	private final RectF  bounds;
	private final Paint  paint;

	public BitmapRoundDrawable(Bitmap _bitmap) {
		bitmap = _bitmap;
		bounds = new RectF();
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setShader(new BitmapShader(_bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

		bitmapWidth = _bitmap.getWidth();
		bitmapHeight = _bitmap.getHeight();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawOval(bounds, paint);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	@Override
	public int getIntrinsicHeight() {
		return bitmapHeight;
	}

	@Override
	public int getIntrinsicWidth() {
		return bitmapWidth;
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because the area outside the oval is left unpainted.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Keeps its own RectF copy of the bounds, which draw uses for the oval.
		this.bounds.set(bounds);
	}

	@Override
	public void setAlpha(int alpha) {
		// A redraw is requested only when the alpha actually changes.
		if (paint.getAlpha() != alpha) {
			paint.setAlpha(alpha);
			invalidateSelf();
		}
	}

	public void setAntiAlias(boolean antiAlias) {
		paint.setAntiAlias(antiAlias);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public void setDither(boolean dither) {
		paint.setDither(dither);
		invalidateSelf();
	}

	@Override
	public void setFilterBitmap(boolean filter) {
		paint.setFilterBitmap(filter);
		invalidateSelf();

	}
}
