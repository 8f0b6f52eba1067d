/*
 * Inflates the action bar layout once and keeps its child views. The screen must add getLayout()
 * to its own hierarchy. After that, the setters swap the front button icon, place listeners,
 * replace the title with custom views, and show or hide parts. The title starts as the activity's
 * title.
 */
package kr.lorvelor.pplib;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The screens' own action bar: front button (drawer in home mode, else back), title or a content
 * view of the screen, notification icon, rear (settings) button, and an optional second row.
 */
public class ActionBarView {
	private final LinearLayout layout;
	private final ImageButton frontButton;
	private final ImageButton rearButton;
	private final TextView titleView;
	private final ViewGroup contentView;
	private final ViewGroup secondContentView;
	private final View notifyIcon;

	public ActionBarView(Activity activity) {
		layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.layout_action_bar, null);
		// inflated without a parent: the root's own width (the screen's) is set here
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		frontButton = layout.findViewById(R.id.action_bar_front);
		rearButton = layout.findViewById(R.id.action_bar_rear);
		titleView = layout.findViewById(R.id.action_bar_title);
		contentView = layout.findViewById(R.id.action_bar_content);
		secondContentView = layout.findViewById(R.id.action_bar_second_content);
		notifyIcon = layout.findViewById(R.id.action_bar_notify);
		// The activity's title at construction; setTitle replaces it later.
		titleView.setText(activity.getTitle());
	}

	public LinearLayout getLayout() {
		return layout;
	}

	public void setHomeMode(boolean homeMode) {
		// Only the icon changes; the click behaviour comes from setFrontListener and does not
		// follow the mode.
		frontButton.setImageResource(homeMode ? R.drawable.ic_action_menu : R.drawable.ic_action_back);
	}

	public void setFrontListener(OnClickListener listener) {
		frontButton.setOnClickListener(listener);
	}

	public void setRearListener(OnClickListener listener) {
		rearButton.setOnClickListener(listener);
	}

	/** The view takes the title's place. */
	public void setContent(View view) {
		// Only one content view is kept; a second call replaces the first.
		contentView.removeAllViews();
		contentView.addView(view);
		// Nothing here makes the title visible again, and setTitle still updates the hidden text.
		titleView.setVisibility(View.GONE);
	}

	public void setSecondContent(View view) {
		secondContentView.removeAllViews();
		secondContentView.addView(view);
		// The second row appears only once it has been given content.
		secondContentView.setVisibility(View.VISIBLE);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void show() {
		layout.setVisibility(View.VISIBLE);
	}

	public void hide() {
		// GONE also gives up the bar's space in the layout.
		layout.setVisibility(View.GONE);
	}

	public void showNotifyIcon() {
		notifyIcon.setVisibility(View.VISIBLE);
	}

	public void hideNotifyIcon() {
		notifyIcon.setVisibility(View.GONE);
	}

	public void hideFrontButton() {
		// This class has no method to show the front or rear button again.
		frontButton.setVisibility(View.GONE);
	}

	public void hideRear() {
		rearButton.setVisibility(View.GONE);
	}
}
