/*
 * A KenBurnsView used as the pager's image header, with overloads that take a transition duration
 * and hand the image change to MaterialViewPagerImageHelper. The three constructors only pass
 * through to KenBurnsView, so the header can be built in code or inflated from XML.
 */
package kr.lorvelor.pplib.materialviewpager.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.flaviofaria.kenburnsview.KenBurnsView;

public class MaterialViewPagerImageHeader extends KenBurnsView {
    public MaterialViewPagerImageHeader(Context context) {
        super(context);
    }

    public MaterialViewPagerImageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialViewPagerImageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes this view, the drawable and the duration to the helper, which carries out the change.
     */
    public void setImageDrawable(Drawable drawable, int duration) {
        MaterialViewPagerImageHelper.setImageDrawable(this, drawable, duration);
    }

    /**
     * Takes the same route as the drawable overload, but the helper receives a URL string instead
     * of a ready drawable.
     */
    public void setImageUrl(String url, int duration) {
        MaterialViewPagerImageHelper.setImageUrl(this, url, duration);
    }
}
