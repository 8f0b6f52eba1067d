/*
 * Connects Facebook native ads to MoPub's native pipeline. loadNativeAd reads the "id" server
 * extra, caches the server extras in FacebookAdapterConfiguration, then makes a FacebookNativeAd
 * wrapper that loads a NativeAd and reports the result to the CustomEventNativeListener. After
 * MoPub accepts the wrapper, the renderer calls renderView. renderView fills the inflated layout
 * and registers it with the SDK, so clicks and impressions return through notifyAdClicked and
 * notifyAdImpressed. destroy releases the media view and the native ad, while clear only drops the
 * listener reference.
 */
package kr.lorvelor.pplib.ads.adapter;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.R;

public class FacebookNative extends CustomEventNative {
    private static final String ADAPTER_NAME = FacebookNative.class.getSimpleName();

    /**
     * Created once per FacebookNative instance in the constructor.
     */
    private FacebookAdapterConfiguration mAdapterConfiguration;

    public FacebookNative() {
        mAdapterConfiguration = new FacebookAdapterConfiguration();
    }

    @Override
    protected void loadNativeAd(final Context context, final CustomEventNativeListener customEventNativeListener, final Map<String, Object> localExtras, Map<String, String> serverExtras) {
        String placementId = serverExtras.get("id");
        Log.d("mopub", ADAPTER_NAME + " loadNativeAd ");

        // The server extras are cached before the load starts.
        mAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        // Each request gets its own wrapper, so each loaded NativeAd has exactly one owner to
        // destroy it.
        FacebookNativeAd facebookNativeAd = new FacebookNativeAd(customEventNativeListener);
        facebookNativeAd.loadAd(context, placementId);
    }

    static class FacebookNativeAd extends BaseNativeAd {
        /**
         * Set in loadAd only when the id is present, and set to null by destroy.
         */
        protected NativeAd nativeAd;
        /**
         * Assigned in renderView and released in destroy.
         */
        private MediaView nativeAdMedia;
        private CustomEventNativeListener mCustomEventNativeListener;
        /**
         * Stored only on the non-empty-id path; renderView uses it to build the AdOptionsView.
         */
        private Context mContext;

        public FacebookNativeAd(final CustomEventNativeListener customEventNativeListener) {
            mCustomEventNativeListener = customEventNativeListener;
        }

        @Override
        public void clear(View view) {
            // Only drops the listener reference; the Facebook ad stays registered with its views
            // until destroy.
            mCustomEventNativeListener = null;
        }

        @Override
        public void destroy() {
            Log.d("mopub", ADAPTER_NAME + " des ");
            // The media view is destroyed before the ad is unregistered and destroyed. Each field
            // is then set to null, so a repeated destroy does nothing.
            if (nativeAdMedia != null) {
                nativeAdMedia.destroy();
                nativeAdMedia = null;
            }
            if (nativeAd != null) {
                nativeAd.unregisterView();
                nativeAd.destroy();
                nativeAd = null;
            }
        }

        public void loadAd(Context context, String placementId){
            // On failure no NativeAd is created, so destroy has nothing to release for this
            // wrapper.
            if (placementId == null || StringUtils.isNullOrEmpty(placementId)) {
                mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                Log.d("mopub", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME);
            } else {
                mContext = context;
                nativeAd = new NativeAd(context, placementId);
                NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {}
                    @Override
                    public void onAdClicked(Ad ad) {
                        // Goes through BaseNativeAd's notify methods so MoPub's own click and
                        // impression tracking fires.
                        FacebookNativeAd.this.notifyAdClicked();
                    }
                    @Override
                    public void onLoggingImpression(Ad ad) {
                        FacebookNativeAd.this.notifyAdImpressed();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // The Facebook error is not mapped; every failure is UNSPECIFIED.
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                        Log.d("mopub", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME + "=" + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Both the identity match and isAdLoaded must hold; otherwise the load
                        // counts as failed.
                        if (nativeAd.equals(ad) && nativeAd.isAdLoaded()) {
                            Log.d("mopub", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/" + ADAPTER_NAME);
                            mCustomEventNativeListener.onNativeAdLoaded(FacebookNativeAd.this);

                            // Unregisters the ad right after reporting success and sets a touch
                            // listener that returns false. Returning false leaves touches
                            // unconsumed, so normal view handling still receives them.
                            nativeAd.unregisterView();
                            nativeAd.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                        } else {
                            mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                            Log.d("mopub", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + ADAPTER_NAME);
                        }
                    }
                }).build();

                nativeAd.loadAd(loadAdConfig);
            }
        }

        /**
         * Only logs; view registration happens in renderView.
         */
        @Override
        public void prepare(View view) {
            Log.d("mopub", ADAPTER_NAME + " prepare ");
        }

        /**
         * The view must contain the media, image, headline and body ids, and must be a
         * NativeAdLayout when the AdChoices container exists. Otherwise the cast or a null
         * dereference throws, which the renderer catches.
         */
        public void renderView(View view) {
            LinearLayout adChoicesContainer = view.findViewById(R.id.mopub_fb_adchoices);
            if (adChoicesContainer != null) {
                // AdOptionsView is anchored to the NativeAdLayout root that was passed in.
                AdOptionsView adOptionsView = new AdOptionsView(mContext, nativeAd, (NativeAdLayout)view);

                // Clearing first keeps a re-rendered, recycled view from stacking several options
                // views.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
            }

            MediaView nativeAdIcon = view.findViewById(R.id.mopub_fb_image);
            TextView nativeAdTitle = view.findViewById(R.id.mopub_fb_headline);
            nativeAdMedia = view.findViewById(R.id.mopub_fb_native_ad_media);
            TextView nativeAdSocialContext = view.findViewById(R.id.mopub_fb_body);
            nativeAdMedia = view.findViewById(R.id.mopub_fb_native_ad_media);
            // Every media event is ignored; the listener only satisfies the interface.
            nativeAdMedia.setListener(new MediaViewListener() {
                @Override
                public void onVolumeChange(MediaView mediaView, float v) {}

                @Override
                public void onPause(MediaView mediaView) {}

                @Override
                public void onPlay(MediaView mediaView) {}

                @Override
                public void onFullscreenBackground(MediaView mediaView) {}

                @Override
                public void onFullscreenForeground(MediaView mediaView) {}

                @Override
                public void onExitFullscreen(MediaView mediaView) {}

                @Override
                public void onEnterFullscreen(MediaView mediaView) {}

                @Override
                public void onComplete(MediaView mediaView) {}
            });

            // The headline shows the advertiser name, and the body shows the SDK's localized
            // "sponsored" label.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdSocialContext.setText(nativeAd.getSponsoredTranslation());

            // Only the icon and media are clickable; the title and body are not in this list.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);

            // Registering the whole view with its media and icon is what routes clicks and
            // impressions back to the listener set in loadAd.
            nativeAd.registerViewForInteraction(view, nativeAdMedia, nativeAdIcon, clickableViews);

            // Tags tell the SDK which views hold the icon and the title.
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        }
    }
}
