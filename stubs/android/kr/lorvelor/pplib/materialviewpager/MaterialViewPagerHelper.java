// Stand-in for MaterialViewPager (the tree's relocated copy lacks its core): ties the pages' scrolling content of an
// Activity to its MaterialViewPager: content starts below the header, and scrolling slides the header.
package kr.lorvelor.pplib.materialviewpager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

public class MaterialViewPagerHelper {
    private static final Map<Context, MaterialViewPagerAnimator> animators = new WeakHashMap<>();

    private static Context activity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    static void register(Context context, MaterialViewPagerAnimator animator) {
        animators.put(activity(context), animator);
    }

    public static MaterialViewPagerAnimator getAnimator(Context context) {
        return context == null ? null : animators.get(activity(context));
    }

    public static void registerScrollView(Context context, NestedScrollView scrollView) {
        final MaterialViewPagerAnimator animator = getAnimator(context);
        if (animator == null) return;
        int top = Math.round(MaterialViewPagerUtil.dpToPx(animator.getHeaderHeight(), context));
        scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop() + top, scrollView.getPaddingRight(), scrollView.getPaddingBottom());
        scrollView.setClipToPadding(false);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> animator.onScrolled(y));
    }

    // The first row's offset comes from header.HeaderOffsetDecoration.
    public static void registerRecyclerView(Context context, RecyclerView recyclerView) {
        final MaterialViewPagerAnimator animator = getAnimator(context);
        if (animator == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                animator.onScrolled(view.computeVerticalScrollOffset());
            }
        });
    }
}
