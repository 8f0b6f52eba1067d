// Stand-in for MaterialViewPager (the tree's relocated copy lacks it): fades a new header picture in.
package kr.lorvelor.pplib.materialviewpager.header;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class MaterialViewPagerImageHelper {
    public static void setImageDrawable(ImageView view, Drawable drawable, int duration) {
        view.setAlpha(0f);
        view.setImageDrawable(drawable);
        view.animate().alpha(1f).setDuration(duration).start();
    }

    public static void setImageUrl(ImageView view, String url, int duration) {
        Glide.with(view).load(url).transition(DrawableTransitionOptions.withCrossFade(duration)).into(view);
    }
}
