// Stand-in for UltraViewPager (not served for AndroidX): a ViewPager that shows neighbouring pages at its sides
// (multi-screen), takes its height from a ratio, can loop and draws a row of indicator dots.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Unlike the library's UltraViewPager, a RelativeLayout that wraps an inner pager, this stub is
 * itself the ViewPager. Setting an adapter, current item or page transformer therefore acts on
 * this view directly. Only horizontal scrolling and a horizontal row of indicator dots exist here.
 */
public class UltraViewPager extends ViewPager {
    public enum ScrollMode { HORIZONTAL }

    public enum Orientation { HORIZONTAL }

    private float multiScreen = 1f;
    private double itemRatio;
    private float ratio;
    private int maxHeight;
    private boolean autoMeasureHeight;
    private Indicator indicator;

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToPadding(false);
    }

    // Pages here always scroll sideways.
    public void setScrollMode(ScrollMode mode) {
    }

    public void setMultiScreen(float ratio) {
        multiScreen = ratio;
        requestLayout();
    }

    public void setItemRatio(double ratio) {
        itemRatio = ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setMaxHeight(int height) {
        maxHeight = height;
    }

    public void setAutoMeasureHeight(boolean enabled) {
        autoMeasureHeight = enabled;
    }

    public void setInfiniteLoop(boolean enabled) {
        PagerAdapter pages = getAdapter();
        if (!enabled || pages == null || pages instanceof Loop || pages.getCount() < 2) return;
        setAdapter(new Loop(pages));
        setCurrentItem(pages.getCount() * Loop.ROUNDS / 2, false);
    }

    public void initIndicator() {
        indicator = new Indicator();
    }

    public Indicator getIndicator() {
        return indicator;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int side = Math.round(width * (1 - multiScreen) / 2);
        if (side != getPaddingLeft()) setPadding(side, getPaddingTop(), side, getPaddingBottom());
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (autoMeasureHeight && itemRatio > 0) height = (int) ((width - 2 * side) / itemRatio);
        else if (ratio > 0) height = (int) (width / ratio);
        if (maxHeight > 0) height = Math.min(height, maxHeight);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PagerAdapter adapter = getAdapter();
        if (indicator == null || !indicator.built || adapter == null) return;
        int count = adapter instanceof Loop ? ((Loop) adapter).pages.getCount() : adapter.getCount();
        int r = indicator.radius, step = r * 3;
        Rect row = new Rect();
        Gravity.apply(indicator.gravity, count * step, step, new Rect(getScrollX(), 0, getScrollX() + getWidth(), getHeight()), row);
        for (int i = 0; i < count; i++) {
            indicator.paint.setColor(i == getCurrentItem() % count ? indicator.focusColor : indicator.normalColor);
            canvas.drawCircle(row.left + i * step + step / 2f, row.centerY(), r, indicator.paint);
        }
    }

    public class Indicator {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int focusColor = 0xffffffff;
        private int normalColor = 0x88ffffff;
        private int radius = 8;
        private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        private boolean built;

        // The dots always run in a row.
        public Indicator setOrientation(Orientation orientation) {
            return this;
        }

        public Indicator setFocusColor(int color) {
            focusColor = color;
            return this;
        }

        public Indicator setNormalColor(int color) {
            normalColor = color;
            return this;
        }

        public Indicator setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Indicator setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public void build() {
            built = true;
            invalidate();
        }
    }

    private static class Loop extends PagerAdapter {
        static final int ROUNDS = 1000;
        final PagerAdapter pages;

        Loop(PagerAdapter pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.getCount() * ROUNDS;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return pages.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return pages.instantiateItem(container, position % pages.getCount());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pages.destroyItem(container, position % pages.getCount(), object);
        }
    }
}
