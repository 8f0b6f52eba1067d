/*
 * Shows the loading-screen layout as a PPFragment, reports its canonical class name as its tag,
 * and returns false from isResumeBanner.
 */
package kr.lorvelor.ppmain.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.fragment.PPFragment;

public class LoadingScreenFragment extends PPFragment {
    private static String tagName = LoadingScreenFragment.class.getCanonicalName();

    @Override public boolean isResumeBanner() { return false; }

    @Override public String getTagString() { return tagName; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_loading_screen, container, false);
    }
}
