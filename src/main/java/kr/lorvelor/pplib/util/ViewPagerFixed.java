package kr.lorvelor.pplib.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager of the gallery and comic pagers.
 */
public class ViewPagerFixed extends ViewPager {
	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
