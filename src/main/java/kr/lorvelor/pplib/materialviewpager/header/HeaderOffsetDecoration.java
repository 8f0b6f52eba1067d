/*
 * Pushes the items in a RecyclerView's first row down so they start below the pager header. The
 * offset is the header height from the MaterialViewPagerAnimator found for the RecyclerView's
 * Context, plus 10, passed through dpToPx and then rounded. For example, a header height of 200
 * passes 210 to dpToPx.
 */
package kr.lorvelor.pplib.materialviewpager.header;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerAnimator;
import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerHelper;
import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerUtil;

public class HeaderOffsetDecoration extends RecyclerView.ItemDecoration {

    boolean registered = false;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        Context c = parent.getContext();
        // Registers only on the first call per decoration instance. It runs before the animator
        // check, so registration happens even when no offset is applied yet.
        if (!registered) {
            MaterialViewPagerHelper.registerRecyclerView(c, parent);
            registered = true;
        }

        // With the default of 1, only adapter position 0 gets the offset; a grid with 3 spans
        // offsets positions 0 to 2.
        int spanCount = 1;
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager)
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

        MaterialViewPagerAnimator animator = MaterialViewPagerHelper.getAnimator(c);

        //apply decoration only if there is an animator and if view is in the first row
        if (animator == null || viewHolder.getAbsoluteAdapterPosition() >= spanCount)
            return;

        //Set top offset to first row item views
        outRect.top = Math.round(MaterialViewPagerUtil.dpToPx(animator.getHeaderHeight() + 10, c));
    }
}
