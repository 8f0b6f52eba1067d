// Stand-in for MaterialViewPager (the tree's relocated copy lacks its core): unit conversion.
package kr.lorvelor.pplib.materialviewpager;

import android.content.Context;

public class MaterialViewPagerUtil {
    public static float dpToPx(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
