package kr.lorvelor.pplib.fragment;

import kr.lorvelor.pplib.PPActivityF;
import kr.lorvelor.pplib.R;

/** Shows one PPFragment at a time in the activity's fragment_container and remembers it. */
public class PPFragmentManager {
	private final PPActivityF activity;
	private PPFragment currFragment = null;

	public PPFragmentManager(PPActivityF activity) {
		this.activity = activity;
	}

	public PPFragment getCurrFragment() {
		return currFragment;
	}

	public void showFragment(PPFragment fragment) {
		currFragment = fragment;
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment, fragment.getTagString()).commit();
	}
}
