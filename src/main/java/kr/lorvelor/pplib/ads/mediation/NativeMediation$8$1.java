/*
 * Touch listener that returns false, leaving every touch unconsumed for normal handling.
 */
package kr.lorvelor.pplib.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

class NativeMediation$8$1 implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }
}
