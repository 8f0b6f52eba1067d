/*
 * Shows or hides a content view and swaps the indicator image's background to match; toggle flips
 * the current state through setOpened.
 */
package kr.lorvelor.pplib.util;

import android.view.View;
import android.widget.ImageView;

import kr.lorvelor.pplib.R;

/**
 * area를 펼치고 {@link #toggle()} 시 접을 수 있는 UI 를 관리하도록 도움을 주는 클래스이다.
 * 
 */
public class ExpandToggle {
	public static final int TYPE_ARROW = 0;
	public static final int TYPE_OPERATOR = 1;
	private ImageView arrowImage;
	private View contentView;
	private boolean opened;
	private int type;

	public ExpandToggle(ImageView arrowImage, View contentView, int type) {
		this.arrowImage = arrowImage;
		this.contentView = contentView;
		this.type = type;
		// Starts flagged open without touching the views, so the image and visibility match the
		// flag only after the first setOpened or toggle.
		this.opened = true;
	}

	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
		if (opened) {
			// Any type other than TYPE_OPERATOR uses the arrow drawables.
			if (type==TYPE_OPERATOR) 
				arrowImage.setBackgroundResource(R.drawable.page_up_btn);
			else
				arrowImage.setBackgroundResource(R.drawable.open_arrow_b);
			contentView.setVisibility(View.VISIBLE);
		} else {
			if (type==TYPE_OPERATOR) 
				arrowImage.setBackgroundResource(R.drawable.page_nav_btn);
			else
				arrowImage.setBackgroundResource(R.drawable.close_arrow_b);
			contentView.setVisibility(View.GONE);
		}
	}

	public void toggle() {
		setOpened(!opened);
	}
}
