/*
 * Draws the children normally, then erases a slanted band across the top so that what lies behind
 * the layout shows through. dispatchDraw draws into an offscreen layer, clears a four-sided path
 * with a CLEAR-mode paint and composites the layer back; paint, mode and path are created once in
 * init and reused on each draw.
 */
package kr.lorvelor.pplib.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 자식 뷰를 그린 뒤 위쪽의 사선 영역을 투명하게 지우는 FrameLayout.
 */
public class GaussianLayout extends FrameLayout {
    private Paint paint;
    private Xfermode clearMode;
    private Path path;

    public GaussianLayout(Context context) {
        this(context, null);
    }

    public GaussianLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GaussianLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public GaussianLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        this.path = new Path();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The offscreen layer keeps CLEAR on this layout's own pixels instead of erasing what the
        // canvas already held.
        final int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);

        paint.setXfermode(clearMode);

        path.reset();
        path.moveTo(0f, 0f );
        // The cut reaches 66% of the height on the left edge and 33% on the right; for a height of
        // 300 that is y 198 and y 99.
        path.lineTo(0f, (float) (getHeight() * 0.66));
        path.lineTo(getWidth(), (float) (getHeight() * 0.33));
        path.lineTo(getWidth(), 0f);
        path.close();

        canvas.drawPath(path, paint);

        canvas.restoreToCount(saveCount);
        paint.setXfermode(null);
    }
}
