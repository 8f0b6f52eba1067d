// Stand-in for MaterialViewPager (the tree's relocated copy lacks its core): a ViewPager under a header that shows
// the current page's HeaderDesign (colour and picture) above a tab strip. Views written inside the tag in a layout
// go into the header over the picture. The header slides up as the registered page content scrolls.
package kr.lorvelor.pplib.materialviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import kr.lorvelor.pplib.materialviewpager.header.HeaderDesign;
import kr.lorvelor.pplib.materialviewpager.header.MaterialViewPagerImageHelper;

public class MaterialViewPager extends FrameLayout {
    /**
     * The picture (200dp) and tab strip (48dp) have fixed heights here. The library instead reads
     * its header height and header layouts from the view's XML attributes, which this stub passes
     * only to FrameLayout and otherwise ignores.
     */
    private static final int PICTURE_DP = 200;
    private static final int STRIP_DP = 48;

    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }

    private final ViewPager viewPager;
    private final SmartTabLayout pagerTitleStrip;
    private final LinearLayout header;
    private final FrameLayout picture;
    private final ImageView pictureImage;
    private Listener listener;

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        picture = new FrameLayout(context);
        pictureImage = new ImageView(context);
        pictureImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        picture.addView(pictureImage, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        header.addView(picture, LayoutParams.MATCH_PARENT, Math.round(MaterialViewPagerUtil.dpToPx(PICTURE_DP, context)));
        pagerTitleStrip = new SmartTabLayout(context);
        header.addView(pagerTitleStrip, LayoutParams.MATCH_PARENT, Math.round(MaterialViewPagerUtil.dpToPx(STRIP_DP, context)));
        addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final MaterialViewPagerAnimator animator = new MaterialViewPagerAnimator(header, PICTURE_DP + STRIP_DP, PICTURE_DP);
        MaterialViewPagerHelper.register(context, animator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                animator.onScrolled(0);
                showHeaderDesign(position);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            picture.addView(child);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public SmartTabLayout getPagerTitleStrip() {
        return pagerTitleStrip;
    }

    public void setMaterialViewPagerListener(Listener listener) {
        this.listener = listener;
        showHeaderDesign(viewPager.getCurrentItem());
    }

    private void showHeaderDesign(int page) {
        HeaderDesign design = listener == null ? null : listener.getHeaderDesign(page);
        if (design == null) return;
        if (design.colorRes != 0) header.setBackgroundColor(getContext().getColor(design.colorRes));
        if (design.imageUrl != null) MaterialViewPagerImageHelper.setImageUrl(pictureImage, design.imageUrl, 400);
    }
}
