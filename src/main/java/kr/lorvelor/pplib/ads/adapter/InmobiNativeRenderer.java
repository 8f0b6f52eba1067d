/*
 * Renders a loaded InMobi native ad for MoPub. createAdView inflates the layout, and supports
 * accepts only InmobiNativeAd. renderAdView fills that layout from the InMobiNative held by the
 * wrapper: the primary view, the icon, title, description, call-to-action button and rating.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.inmobi.ads.InMobiNative;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.R;

public class InmobiNativeRenderer implements MoPubAdRenderer<InmobiNative.InmobiNativeAd> {

    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {

        // The layout is inflated without being attached to the parent, so the caller decides where
        // it goes.
        return LayoutInflater.from(context).inflate(R.layout.layout_native_inmobi, parent, false);
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        return nativeAd instanceof InmobiNative.InmobiNativeAd;
    }

    @Override
    public void renderAdView(@NonNull View view, @NonNull final InmobiNative.InmobiNativeAd inmobiNativeAd) {
        try {
            final InMobiNative inMobiNativeAd = inmobiNativeAd.getNativeAd();
            // Nothing is drawn when the wrapper has no ad, which happens before its load starts or
            // after destroy.
            if (inMobiNativeAd != null) {

                ImageView imgIcon = view.findViewById(R.id.img_inmobi_native_icon);
                TextView txtTitle = view.findViewById(R.id.txt_inmobi_native_title);
                TextView txtContent = view.findViewById(R.id.txt_inmobi_native_content);
                Button btnAction = view.findViewById(R.id.btn_native_action);
                FrameLayout viewNative = view.findViewById(R.id.layout_native_main_view);
                RatingBar rbRating = view.findViewById(R.id.ratingBar_native);

                // The primary view is sized to the ad view's current width, or to the screen width
                // until the view has been laid out.
                viewNative.removeAllViews();
                // For example, a view that has not been laid out yet reports width 0, so on a
                // 1080-pixel-wide screen the primary view is asked for at 1080 pixels.
                int primaryWidth = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
                // The container is emptied just before this, so rendering into a reused view
                // leaves a single primary view.
                viewNative.addView(inMobiNativeAd.getPrimaryViewOfWidth(view.getContext(), view, null, primaryWidth));

                // Glide loads the icon URL into the image view asynchronously.
                Glide.with(view.getContext()).load(inMobiNativeAd.getAdIconUrl()).into(imgIcon);

                txtTitle.setText(inMobiNativeAd.getAdTitle());
                txtContent.setText(inMobiNativeAd.getAdDescription());

                // The button is set up and shown only when there is call-to-action text; otherwise
                // its visibility stays as the layout set it. A tap reports the click to InMobi and
                // opens the landing page.
                if (!StringUtils.isNullOrEmpty(inMobiNativeAd.getAdCtaText())) {
                    btnAction.setText(inMobiNativeAd.getAdCtaText());
                    btnAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inMobiNativeAd.reportAdClickAndOpenLandingPage();
                        }
                    });
                    btnAction.setVisibility(View.VISIBLE);
                }

                float rating = inMobiNativeAd.getAdRating();
                // A rating of 0 counts as no rating and hides the bar; a rating such as 4.5 is set
                // and the bar is shown.
                if (rating != 0) {
                    rbRating.setRating(rating);
                }

                rbRating.setVisibility(rating == 0 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception ex) {

        }
    }
}
