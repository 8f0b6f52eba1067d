package viewmodel;

import android.view.MotionEvent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the champion page and its tabs: the page posts each touch it dispatches, the tabs
 * observe it.
 */
public class ChampionDetailViewModel extends ViewModel {
    private final MutableLiveData<MotionEvent> motionEvent = new MutableLiveData<>();

    public MutableLiveData<MotionEvent> getMotionEvent() {
        return motionEvent;
    }
}
