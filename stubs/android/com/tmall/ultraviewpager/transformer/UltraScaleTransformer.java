// Stand-in for UltraViewPager (not served for AndroidX): shrinks pages as they move away from the middle.
package com.tmall.ultraviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class UltraScaleTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (page.getWidth() == 0) return;
        // Side padding (multi-screen) shifts every position by the same amount.
        float distance = Math.abs(position - (float) ((View) page.getParent()).getPaddingLeft() / page.getWidth());
        float scale = 1f - 0.15f * Math.min(distance, 1f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
