/*
 * Contract for producing the next Transition from two RectF arguments.
 */
package app.kenburns;

import android.graphics.RectF;

import com.flaviofaria.kenburnsview.Transition;

public interface TransitionGenerator {
    Transition generateNextTransition(RectF rectF, RectF rectF1);
}
