/*
 * Provides a ListView whose drawing survives an IndexOutOfBoundsException thrown while its
 * children are drawn: the exception is logged and that frame's drawing is ended, not crashed.
 */
package kr.lorvelor.ppboard.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

public class PPListView extends ListView{
    protected static final String TAG = PPListView.class.getCanonicalName();
    public PPListView(Context context) {
        super(context);
    }

    public PPListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public PPListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PPListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Any child drawing left after the exception is skipped for this frame only.
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            Logger.exception(TAG, e);
        }
    }

}
