/*
 * Receives Igaw banner callbacks for a PopupMediation close ad. On success it places
 * mediation.igawBanner in the non-cancelable exit dialog; on failure it clears adBusy and falls
 * back to showExitDialog. In the dialog, the exit button quits the app and the dismiss button
 * frees adBusy.
 */
package kr.lorvelor.pplib.ads.mediation;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import kr.lorvelor.pplib.R;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;
import com.mopub.common.logging.MoPubLog;

class PopupMediationIgawListener implements IBannerEventCallbackListener {
    /**
     * Must be non-null before any callback arrives; each callback reads adBusy, fragment or
     * igawBanner from it.
     */
    PopupMediation mediation;
    @Override
    public void OnBannerAdReceiveFailed(SSPErrorCode sspErrorCode) {
        Log.d("admob", MoPubLog.AdapterLogEvent.LOAD_FAILED + "/" + "igaw/" + sspErrorCode.getErrorMessage() + "(" + sspErrorCode.getErrorCode() + ")");
        // Cleared first, as the other failure paths do before their fallback.
        mediation.adBusy.set(false);
        mediation.showExitDialog();
    }

    @Override
    public void OnBannerAdReceiveSuccess() {
        Log.d("exit", MoPubLog.AdapterLogEvent.LOAD_SUCCESS + "/igaw");
        try {
            final Dialog dialog = new Dialog(mediation.fragment.getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_exit_dialog);
            dialog.setCancelable(false);
            RelativeLayout body = (RelativeLayout) dialog.findViewById(R.id.exit_ad_layout);
            // mediation.igawBanner must be the banner that triggered this callback and must not
            // already have a parent, or addView throws. The catch then clears adBusy, and no
            // dialog shows.
            body.addView(mediation.igawBanner);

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
            // Detaches this listener so a further receive callback on the same banner cannot build
            // another dialog.
            mediation.igawBanner.setBannerEventCallbackListener(null);
            // Shown only once it is built, so a failed addView leaves no dialog that cannot close.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            mediation.adBusy.set(false);
        }
    }

    @Override
    public void OnBannerAdClicked() {

    }
}
