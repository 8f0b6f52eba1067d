/*
 * Handles MoPub banner callbacks for a PopupMediation close ad. A loaded mediation.mopubBanner
 * goes into the non-cancelable exit dialog; a failure clears adBusy and moves on to
 * loadCriteoCloseAd. The mediation field must be set before any callback arrives.
 */
package kr.lorvelor.pplib.ads.mediation;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import kr.lorvelor.pplib.R;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class PopupMediationMopubBannerListener implements MoPubView.BannerAdListener {
    PopupMediation mediation;
    @Override
    public void onBannerLoaded(MoPubView banner) {
        Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/mopub");
        try {
            final Dialog dialog = new Dialog(mediation.fragment.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_exit_dialog);
            dialog.setCancelable(false);
            RelativeLayout body = (RelativeLayout) dialog.findViewById(R.id.exit_ad_layout);
            // mopubBanner must be the loaded banner and must have no parent. Otherwise addView
            // throws, the catch clears adBusy, and no dialog is shown.
            body.addView(mediation.mopubBanner);

            Button exitButton = (Button) dialog.findViewById(R.id.exit_button);
            exitButton.setText(R.string.app_exit);
            Button dismissButton = (Button) dialog.findViewById(R.id.exit_dismiss_button);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Exit leaves adBusy set; the app is closing.
                    mediation.fragment.getPPActivity().exitApp();
                }
            });
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismiss keeps the app running and frees adBusy for the next close request.
                    mediation.adBusy.set(false);
                    dialog.dismiss();
                }
            });
            // Detaches this listener so a later load on the same banner cannot add a second
            // dialog.
            mediation.mopubBanner.setBannerAdListener(null);
            // Shown only once it is built, so a failed addView leaves no dialog that cannot close.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            mediation.adBusy.set(false);
        }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/mopub/" + errorCode.toString() + "(" + errorCode.getIntCode() + ")");
        // Must be cleared first, because loadCriteoCloseAd returns at once while adBusy is set.
        mediation.adBusy.set(false);
        mediation.loadCriteoCloseAd();
    }

    @Override
    public void onBannerClicked(MoPubView banner) {

    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }
}
