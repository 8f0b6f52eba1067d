/*
 * A KenBurnsView header whose duration-taking setters pass the image change to
 * MaterialViewPagerImageHelper, the same way MaterialViewPagerImageHeader does. Its constructors
 * add nothing to KenBurnsView, so code and XML inflation behave as for the base view.
 */
package kr.lorvelor.pplib.materialviewpager.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.flaviofaria.kenburnsview.KenBurnsView;

public class MaterialViewPagerKenBurnsHeader extends KenBurnsView {
    public MaterialViewPagerKenBurnsHeader(Context context) {
        super(context);
    }

    public MaterialViewPagerKenBurnsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialViewPagerKenBurnsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hands this view, the drawable and the duration to the helper, which applies the new image.
     */
    public void setImageDrawable(Drawable drawable, int duration) {
        MaterialViewPagerImageHelper.setImageDrawable(this, drawable, duration);
    }

    /**
     * Uses the helper's URL path, so the image arrives from a string rather than a loaded
     * drawable.
     */
    public void setImageUrl(String url, int duration) {
        MaterialViewPagerImageHelper.setImageUrl(this, url, duration);
    }
}
