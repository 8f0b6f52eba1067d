/*
 * Click handler that dismisses its dialog field, which must be set before any click.
 */
package kr.lorvelor.pplib.ads.mediation;

import android.app.Dialog;
import android.view.View;

class PopupMediationDismissListener1 implements View.OnClickListener {
    Dialog dialog;
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
