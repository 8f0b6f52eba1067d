// Stand-in for MaterialViewPager (the tree's relocated copy lacks its core): knows the header's height and slides
// the header's picture out of sight as the page content scrolls, keeping the tab strip.
package kr.lorvelor.pplib.materialviewpager;

import android.view.View;

public class MaterialViewPagerAnimator {
    private final View header;
    private final int headerHeight;
    private final int slideHeight;

    MaterialViewPagerAnimator(View header, int headerHeightDp, int slideHeightDp) {
        this.header = header;
        this.headerHeight = headerHeightDp;
        this.slideHeight = slideHeightDp;
    }

    // In dp: the picture and the tab strip.
    public int getHeaderHeight() {
        return headerHeight;
    }

    void onScrolled(int scrollY) {
        header.setTranslationY(-Math.min(scrollY, MaterialViewPagerUtil.dpToPx(slideHeight, header.getContext())));
    }
}
