/*
 * A BitmapDrawable that paints nothing itself: draw forwards to innerDrawable when it is set and
 * does nothing while it is null.
 */
package kr.lorvelor.ppboard.utils;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class URLDrawable extends BitmapDrawable
{
    protected Drawable innerDrawable;

    @Override
    public void draw(Canvas canvas)
    {
        if (innerDrawable != null)
        {
            innerDrawable.draw(canvas);
        }
    }
}
