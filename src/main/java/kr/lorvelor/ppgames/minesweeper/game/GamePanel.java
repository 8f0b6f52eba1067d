/*
 * Builds the game screen by inflating one layout and handing its three regions to a TopBar, a
 * BottomBar and a ButtonDisplayPanel, which other code reaches through the getters. The inflated
 * tree is added as this FrameLayout's only child.
 */
package kr.lorvelor.ppgames.minesweeper.game;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import kr.lorvelor.ppgames.minesweeper.R;
import kr.lorvelor.ppgames.minesweeper.WindowFrame;

public class GamePanel extends FrameLayout {
	/* Objects */
	private WindowFrame frame;

	/* Attributes */
	private TopBar topBar;
	private BottomBar bottomBar;
	private ButtonDisplayPanel buttonDisplayPanel;
	
	public GamePanel(WindowFrame frame) {
		super(frame.getActivity().getApplicationContext());
		this.frame = frame;
		
		// Inflated with no parent, so it is attached only by the addView at the end of the
		// constructor.
		RelativeLayout view = (RelativeLayout)this.frame.getActivity().getLayoutInflater().inflate(R.layout.layout_game, null);
		
		FrameLayout topBarPanel = (FrameLayout)view.findViewById(R.id.top_bar_layout);
		FrameLayout bottomBarPanel = (FrameLayout)view.findViewById(R.id.bottom_bar_layout);
		HorizontalScrollView buttonDisplaylPanel = (HorizontalScrollView)view.findViewById(R.id.panelButtonDisplay);
		
		// All three controllers share the frame; BottomBar's constructor reads and writes the
		// frame's flag mode.
		this.topBar = new TopBar(this.frame, topBarPanel);
		this.bottomBar = new BottomBar(this.frame, bottomBarPanel);
		this.buttonDisplayPanel = new ButtonDisplayPanel(this.frame, buttonDisplaylPanel);
		
		this.addView(view);
	}
	
	public BottomBar getBottomBar() {
		return bottomBar;
	}

	public ButtonDisplayPanel getButtonDisplayPanel() {
		return buttonDisplayPanel;
	}
	
	public TopBar getTopBar() {
		return topBar;
	}
	
}
