/*
 * Returns false for each touch, so views keep handling the event normally.
 */
package kr.lorvelor.pplib.ads.mediation;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
