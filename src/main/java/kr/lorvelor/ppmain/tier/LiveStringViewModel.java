/*
 * Wraps one MutableLiveData string in a ViewModel so observers share it; setLiveData uses
 * setValue, which needs the main thread.
 */
package kr.lorvelor.ppmain.tier;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LiveStringViewModel extends ViewModel
{
    private final MutableLiveData<String> liveData = new MutableLiveData<>();

    public MutableLiveData<String> getLiveData()
    {
        return liveData;
    }

    public void setLiveData(String string)
    {
        liveData.setValue(string);
    }
}
