/*
 * Callback a ward timer uses to take its finished ward off the map.
 */
package kr.lorvelor.ppmain.timer;

import android.widget.RelativeLayout;

public interface LayoutRemover
{
    void clearLayout(RelativeLayout layout);
}
