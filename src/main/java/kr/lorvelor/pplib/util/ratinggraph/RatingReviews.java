/*
 * Draws a vertical list of horizontal rating bars inside a FrameLayout, with one inflated row per
 * RatingBar2. Each row has an optional label, a percent text and a fill whose width is scaled
 * against maxBarValue. Settings come from XML attributes or from defaults in the constructors, and
 * initContainer must run after they are read because it checks animateBars. Callers usually go
 * through createRatingBars, which calls setMaxBarValue (clearing old rows), sets barCount, then
 * calls addBar for each entry. addBar waits, when needed, for the container's first layout, and
 * bindBarView then styles, sizes, animates and appends the row.
 */
package kr.lorvelor.pplib.util.ratinggraph;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kr.lorvelor.helperoflol.R;

public class RatingReviews extends FrameLayout {

    /**
     * Used to inflate rows and build the container; both constructors set it before initContainer
     * runs.
     */
    private Context context;

    private int barHeight;

    /**
     * Upper bound for addBar's location argument; createRatingBars sets it to the number of
     * labels.
     */
    private int barCount;

    private int barMargin;

    /**
     * Divisor for every fill width; while it is 0, createBarView builds no row, which also avoids
     * a division by zero.
     */
    private int maxBarValue;

    /**
     * 2 selects the stacked row layout; any other value selects the default row.
     */
    private int layoutMode;

    private int defaultBarColor;

    /**
     * Held in dp-like units, since it is passed to TextView.setTextSize(float), which reads scaled
     * pixels.
     */
    private int labelTextSize;

    private int labelTextColor;

    private boolean roundedBars;

    /**
     * Tells bindBarView whether a row was already appended, so only later rows receive barMargin
     * as a top margin.
     */
    private boolean hasRenderedBar = false;

    private boolean useDarkBackground = false;

    private boolean showStarLabels = true;

    private boolean showPercentLabels = true;

    private boolean animateBars = true;

    private LinearLayout barContainer;

    private BarClickListener barClickListener;

    private List<RatingBar2> bars = new ArrayList<>();

    /**
     * The code-only constructor uses the same size, color and margin defaults as the XML
     * constructor. maxBarValue stays 0 and barCount stays
     * 0, so no row is drawn until setMaxBarValue or createRatingBars sets them.
     */
    public RatingReviews(Context context) {
        super(context);
        this.context = context;
        barHeight = (int) RatingStyleUtils.dpToPx(20f, context);
        defaultBarColor = RatingStyleUtils.DEFAULT_BAR_COLOR;
        labelTextSize = (int) RatingStyleUtils.pxToDp((int) RatingStyleUtils.dpToPx(15f, context), context);
        labelTextColor = RatingStyleUtils.DEFAULT_LABEL_COLOR;
        barMargin = (int) RatingStyleUtils.dpToPx(RatingStyleUtils.DEFAULT_CORNER_RADIUS, context);

        initContainer();
    }

    /**
     * Appends at the current list size; while barCount is 0, only the first call passes addBar's
     * bound check.
     */
    public void addBar(RatingBar2 bar) {
        addBar(bars.size(), bar);
    }

    /**
     * Clears both the model list and the inflated rows. barCount is not reset; hasRenderedBar is,
     * so the next first row gets no top margin.
     */
    public void clearAll() {
        hasRenderedBar = false;
        bars.clear();
        barContainer.removeAllViews();
    }

    /**
     * Styles, sizes and animates one inflated row, then appends it when previousBar is null, which
     * is the only value createBarView passes. Colors are applied in a posted Runnable because the
     * corner radius depends on the row's measured height.
     */
    private void bindBarView(final int viewWidth, RatingBar2 previousBar, final RatingBar2 bar, final View view) {
        // A bar color of 0 counts as unset and falls back to defaultBarColor.
        int color = bar.getColor() != 0 ? bar.getColor() : defaultBarColor;
        view.post(new Runnable() {
            @Override
            public void run() {
                // Half the height gives pill-shaped ends; a 60px row gets radius 30.
                int cornerRadius = view.getHeight() / 2;
                if (useDarkBackground) {
                    int darkColor = Color.parseColor("#171717");
                    if (roundedBars) {
                        view.findViewById(R.id.view_rating_bar_background).setBackground(
                                RatingStyleUtils.createRoundedBackground(darkColor, cornerRadius));
                    } else {
                        view.findViewById(R.id.view_rating_bar_background).setBackgroundColor(darkColor);
                    }
                }

                if (bar.isGradientBar()) {
                    // Gradient bars need both colors non-zero; otherwise the RuntimeException is
                    // thrown when the posted Runnable runs on the UI thread, not during the call
                    // to bindBarView.
                    if (bar.getStartColor() == 0 || bar.getEndColor() == 0) {
                        throw new RuntimeException("Gradient colors were not provided.");
                    }
                    if (roundedBars) {
                        view.findViewById(R.id.view_rating_bar).setBackground(RatingStyleUtils
                                .createGradientBackground(bar.getStartColor(), bar.getEndColor(), cornerRadius));
                    } else {
                        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[]{bar.getStartColor(), bar.getEndColor()});
                        view.findViewById(R.id.view_rating_bar).setBackground(gradient);
                    }
                } else {
                    if (roundedBars) {
                        view.findViewById(R.id.view_rating_bar).setBackground(
                                RatingStyleUtils.createRoundedBackground(color, cornerRadius));
                    } else {
                        view.findViewById(R.id.view_rating_bar).setBackgroundColor(color);
                    }
                }
            }

        });

        // Integer math, multiplied before dividing: width 1000, 30 raters and maxBarValue 120 give
        // 250px.
        int endWidth = viewWidth * bar.getRaters() / maxBarValue;
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (showStarLabels) {
            TextView starLabelView = view.findViewById(R.id.textView_rating_bar_label);
            if (bar.getStarLabel() != null) {
                starLabelView.setText(String.format(
                        Locale.getDefault(), "%s", bar.getStarLabel()));
            }
            starLabelView.setTextSize(labelTextSize);
            starLabelView.setTextColor(labelTextColor);
        } else {
            view.findViewById(R.id.textView_rating_bar_label).setVisibility(GONE);
        }

        if (showPercentLabels) {
            TextView barValueView = view.findViewById(R.id.textView_rating_bar_value);
            if (bar.getStarLabel() != null) {
                barValueView.setText(
                        String.valueOf(100 - bar.getRaters()) +
                                "%");
            }
        }

        final LinearLayout fillBar = view.findViewById(R.id.view_rating_bar);
        // With previousBar null the fill grows from 0 to endWidth; each animation frame rewrites
        // the fill's layout width.
        ValueAnimator anim = ValueAnimator.ofInt(
                previousBar == null ? 0 : viewWidth * previousBar.getRaters() / maxBarValue,
                endWidth);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = fillBar.getLayoutParams();
                layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
                fillBar.setLayoutParams(layoutParams);
            }
        });
        if (animateBars) {
            anim.setDuration(500);
        } else {
            // With a zero duration the fill is set to endWidth with no visible animation.
            anim.setDuration(0);
        }
        anim.start();

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (barClickListener != null)
                    barClickListener.onBarClick(bar);
            }
        });

        view.setTag(bar);
        // The height is set on the params before addView, so the row is laid out at barHeight from
        // its first pass.
        view.getLayoutParams().height = barHeight;

        if (previousBar == null) {
            if (hasRenderedBar) {
                // params is the same object that getLayoutParams() returns, so this margin and the
                // height above both take effect on addView.
                params.topMargin = barMargin;
            }

            barContainer.addView(view);
        }

        hasRenderedBar = true;
    }

    /**
     * Registers a one-shot global layout listener that removes itself on its first callback and
     * hands the view's width to listener. Devices before Jelly Bean only have the older
     * removeGlobalOnLayoutListener name.
     */
    private void awaitWidth(final View view, final DimensionListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        listener.onDimensionReceived(view.getWidth());
                    }
                });
    }

    /**
     * Builds the vertical LinearLayout that holds every row. It fills the width and wraps its
     * height, so its height stays 0 until a row is laid out, and addBar uses that to decide
     * whether to wait.
     */
    private void initContainer() {
        barContainer = new LinearLayout(context);
        barContainer.setOrientation(LinearLayout.VERTICAL);
        barContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        barContainer.setGravity(Gravity.START);

        // animateBars must be settled by this point; the XML constructor reads it before calling
        // here.
        if (animateBars) {
            barContainer.setLayoutTransition(
                    new LayoutTransition());
        }

        addView(barContainer);
    }

    /**
     * Does nothing while width or maxBarValue is 0. Inflating with attachToRoot false gives the
     * row LinearLayout params, which bindBarView casts to MarginLayoutParams before appending the
     * row itself.
     */
    private void createBarView(int viewWidth, RatingBar2 bar) {
        if (viewWidth != 0 && maxBarValue != 0) {
            // bar layout resources
            int layoutRes;
            switch (layoutMode) {
                case 1:
                default:
                    layoutRes = R.layout.rating_bar_row;
                    break;

                case 2:
                    layoutRes = R.layout.rating_bar_row_stacked;
                    break;
            }

            View view = LayoutInflater.from(context).inflate(layoutRes, barContainer, false);
            bindBarView(viewWidth, null, bar, view);
        }
    }

    /**
     * Reads each setting by its index in the RatingReviews styleable array, so the numbers must
     * follow the order in which the attributes are declared; recycle must come after the last
     * read.
     */
    public RatingReviews(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingReviews, 0, 0);
        layoutMode = typedArray.getInt(9, 1);
        barHeight = typedArray.getDimensionPixelSize(
                12, (int) RatingStyleUtils.dpToPx(20f, context));
        defaultBarColor = typedArray
                .getColor(1, RatingStyleUtils.DEFAULT_BAR_COLOR);
        // The size is read in pixels and turned back into dp: 15dp at 480dpi is 45px, which
        // returns 15.
        labelTextSize = (int) RatingStyleUtils.pxToDp(
                typedArray.getDimensionPixelSize(11, (int) RatingStyleUtils
                                .dpToPx(15f, context)),
                context);
        labelTextColor = typedArray.getColor(10, RatingStyleUtils.DEFAULT_LABEL_COLOR);
        maxBarValue = typedArray.getInt(3, 0);
        barMargin = typedArray.getDimensionPixelSize(8, (int) RatingStyleUtils
                .dpToPx(RatingStyleUtils.DEFAULT_CORNER_RADIUS, context));
        roundedBars = typedArray.getBoolean(4, false);
        useDarkBackground = typedArray.getBoolean(5, false);
        showStarLabels = typedArray.getBoolean(6, true);
        showPercentLabels = typedArray.getBoolean(7, true);
        animateBars = typedArray.getBoolean(0, true);
        typedArray.recycle();
        initContainer();
    }

    /**
     * Replaces all rows with one gradient bar per label. starLabels sets the count, graidentColors
     * and bars must be at least as long, and each Pair must hold two Integers for the casts to
     * succeed.
     */
    public void createRatingBars(int totalRaters, String[] starLabels, Pair[] graidentColors, int[] bars) {
        setMaxBarValue(totalRaters);
        // Raising barCount to the label count lets addBar accept locations 0 to n-1 as bars.size()
        // grows.
        barCount = starLabels.length;
        for (int i = 0; i < starLabels.length; i++) {
            RatingBar2 bar = new RatingBar2();
            bar.setRaters(bars[i]);
            bar.setStartColor((Integer) graidentColors[i].first);
            bar.setEndColor((Integer) graidentColors[i].second);
            bar.setStarLabel(starLabels[i]);

            addBar(bar);
        }
    }

    /**
     * Same flow as the gradient version, but every bar gets the one solid color.
     */
    public void createRatingBars(int totalRaters, String[] starLabels, int color, int[] bars) {
        setMaxBarValue(totalRaters);
        barCount = starLabels.length;
        for (int i = 0; i < starLabels.length; i++) {
            RatingBar2 bar = new RatingBar2();
            bar.setRaters(bars[i]);
            bar.setColor(color);
            bar.setStarLabel(starLabels[i]);

            addBar(bar);
        }
    }

    /**
     * Same flow, with one solid color per bar taken from colors by index.
     */
    public void createRatingBars(int totalRaters, String[] starLabels, int[] colors, int[] bars) {
        setMaxBarValue(totalRaters);
        this.barCount = starLabels.length;
        for (int i = 0; i < starLabels.length; i++) {
            RatingBar2 bar = new RatingBar2();
            bar.setRaters(bars[i]);
            bar.setColor(colors[i]);
            bar.setStarLabel(starLabels[i]);

            addBar(bar);
        }
    }

    public void setMaxBarValue(int maxBarValue) {
        // Stores the total plus 20, so setMaxBarValue(100) gives 120 and a bar with 100 raters
        // fills 100/120 of the width. It then wipes existing rows so all new rows share the new
        // scale.
        this.maxBarValue = maxBarValue + 20;
        clearAll();
    }

    /**
     * Adds bar only if location is not above barCount. location only gates the call and does not
     * set the row's position, since rows are appended in creation order.
     */
    public void addBar(final int location, final RatingBar2 bar) {
        if (location > barCount) {
            return;
        }
        // The bar is listed even when null; a null bar just gets no row.
        bars.add(bar);
        if (bar != null) {
            // wait for the first layout pass when the container has no size yet
            if (barContainer.getHeight() == 0) {
                // Each deferred bar registers its own listener, so rows appear in the order the
                // callbacks fire once the container is laid out.
                awaitWidth(barContainer, new DimensionListener() {
                    @Override
                    public void onDimensionReceived(int width) {
                        createBarView(width, bar);
                    }
                });
            } else {
                createBarView(barContainer.getWidth(), bar);
            }
        }
    }

    public void setOnBarClickListener(BarClickListener barClickListener) {
        this.barClickListener = barClickListener;
    }
    /**
     * Callback that awaitWidth uses to deliver a measured width.
     */
    private interface DimensionListener {
        void onDimensionReceived(int width);
    }

    /**
     * Receives the RatingBar2 bound to a tapped row.
     */
    public interface BarClickListener {
        void onBarClick(RatingBar2 bar);
    }
}
