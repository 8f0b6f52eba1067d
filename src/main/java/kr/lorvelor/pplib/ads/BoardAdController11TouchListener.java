/*
 * Touch listener that never consumes a touch: onTouch returns false, so the event passes on to the
 * view's normal handling.
 */
package kr.lorvelor.pplib.ads;

import android.view.MotionEvent;
import android.view.View;

class BoardAdController11TouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        return false;
    }
}
