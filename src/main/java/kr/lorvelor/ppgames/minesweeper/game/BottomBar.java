/*
 * Controls the strip of buttons under the board: a toggle between flagging and revealing, a
 * settings popup for sound and vibration, and two buttons that step the board scale up and down.
 * The constructor looks up each button in the given layout and registers this object as the single
 * click listener, so onClick dispatches on which view was tapped. Flag mode and scale level are
 * stored in the WindowFrame, and this class reads and writes them there while keeping button icons
 * and enabled states in step. setButtonEnable re-derives the enabled states from the frame's
 * current difficulty and scale level.
 */
package kr.lorvelor.ppgames.minesweeper.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import kr.lorvelor.ppgames.minesweeper.R;
import kr.lorvelor.ppgames.minesweeper.WindowFrame;
import kr.lorvelor.pplib.util.SoundManager;

public class BottomBar implements View.OnClickListener {
	/* Attributes */
	private FrameLayout		layout;
	private WindowFrame		frame;

	/* Objects */
	private ImageButton flagButton;
	private ImageButton popupButton;
	private ImageButton scalePlusButton;
	private ImageButton scaleMinusButton;

	public BottomBar(WindowFrame frame, FrameLayout layout) {
		this.frame = frame;
		// The height is read when asked, so it is the laid-out one.
		this.layout = layout;

		flagButton = (ImageButton)layout.findViewById(R.id.bottom_flat_button);
		flagButton.setOnClickListener(this);
		
		// Must run after flagButton is assigned because it sets that button's icon; it also writes
		// the current mode back to the frame unchanged.
		updateFlagIcon(this.frame.isFlag());
		
		popupButton = (ImageButton)layout.findViewById(R.id.bottom_popup_button);
		popupButton.setOnClickListener(this);
		
		scaleMinusButton = (ImageButton)layout.findViewById(R.id.bottom_scale_minus_button);
		scaleMinusButton.setOnClickListener(this);
		
		scalePlusButton = (ImageButton)layout.findViewById(R.id.bottom_scale_plus_button);
		scalePlusButton.setOnClickListener(this);
	}
	
	/**
	 * Shows the flag icon in flag mode and the open icon otherwise, then stores the mode in the
	 * frame, so a toggle is done by passing the negation of the current value.
	 */
	private void updateFlagIcon(boolean flag) {
		if (flag) {
			flagButton.setImageResource(R.drawable.ic_setmine);
		} else {
			flagButton.setImageResource(R.drawable.ic_openmine);
		}
		
		this.frame.setFlag(flag);
	}
	
	/**
	 * Returns 0 until the layout has been measured and laid out, as View.getHeight does.
	 */
	public int getLayoutHeight() {
		return layout.getHeight();
	}
	
	@Override
	public void onClick(View v) {
		if (v == flagButton) {
			SoundManager soundMgr = SoundManager.getInstance(frame.getActivity());
			soundMgr.playSound(SoundManager.CLICK);
			updateFlagIcon(!frame.isFlag());
		} else if ( v == popupButton ) {
			// The panel is paused before the popup flag is set, and the OK handler clears the flag
			// before resuming the panel; this order brackets the dialog.
			this.frame.getPanel().onPause();
			this.frame.getSaveMgr().setPopup(true);
			
			final SoundManager soundMgr = SoundManager.getInstance(this.frame.getActivity());
			soundMgr.playSound(SoundManager.CLICK);
			// Initial check states follow the current settings; item 0 is game sound and item 1 is
			// vibration, matching the which values in the listener below.
			boolean[] value = {soundMgr.isSoundGame(), soundMgr.isVibrate()};
			final CharSequence[] items = { frame.getActivity().getString(R.string.pref_game_sound_title), frame.getActivity().getString(R.string.pref_vibrate_title) };
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this.frame.getActivity());
			builder.setTitle(R.string.action_settings);
		    // Not cancelable, so OK is the only button that closes the dialog, and it clears the
		    // popup flag and resumes the panel.
		    builder.setCancelable(false);
		    
			builder.setMultiChoiceItems(items, value, new DialogInterface.OnMultiChoiceClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked) {
					// Turning an option on gives a sample of it: a click for sound, a 200 ms buzz
					// for vibration.
					if (which == 0) {
						soundMgr.setSoundGame(isChecked);
						if ( isChecked ) {
							soundMgr.playSound(SoundManager.CLICK); 
						}
					} else if (which == 1) {
						soundMgr.setVibrate(isChecked);
						if ( isChecked ) {
							soundMgr.vibrate(200L);
						}
					}
				}
			});

			builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {              
		        public void onClick(DialogInterface dialog, int which) {
		        	dialog.dismiss();
		        	frame.getSaveMgr().setPopup(false);
		        	frame.getPanel().onResume();
		        }
			});
			
		    AlertDialog alert = builder.create();
		    alert.show();
		} else if (v == scaleMinusButton) {
			setScaleButtonMinus();
		} else if (v == scalePlusButton) {
			setScaleButtonPlus();
		}
	}
	
	/**
	 * Enables both scale buttons, then on difficulty 0 limits the level to 1..2: a level below 2
	 * is forced to 1 with minus disabled, and level 2 disables plus. Other difficulties leave both
	 * buttons enabled whatever the level.
	 */
	public void setButtonEnable() {
		this.scaleMinusButton.setEnabled(true);
		this.scalePlusButton.setEnabled(true);
		
		if (this.frame.getDifficulty() == 0) {
			if ( this.frame.getScaleLevel() < 2 ) {
				this.frame.setScaleLevel(1);
				this.scaleMinusButton.setEnabled(false);
			} else {
				this.scalePlusButton.setEnabled(false);
			}
		}
	}
	
	/**
	 * Steps the scale down one level, with a lower bound of 0, or 1 on difficulty 0. Example on
	 * difficulty 0 at level 2: scale becomes 1, the panel is rescaled, plus is re-enabled and a
	 * click plays; since 1 equals the minimum, minus is then disabled. Already at the minimum,
	 * nothing changes except that minus is disabled again.
	 */
	public void setScaleButtonMinus() {
		int minScale = 0;
		if (this.frame.getDifficulty() == 0) {
			minScale = 1;
		}
		
		int scale = this.frame.getScaleLevel();
		if (scale > minScale) {
			scale--;
			this.frame.scalePanel(scale);
			this.scalePlusButton.setEnabled(true);
			
			SoundManager soundMgr = SoundManager.getInstance(frame.getActivity());
			soundMgr.playSound(SoundManager.CLICK);
		}
		
		if (scale == minScale) {
			this.scaleMinusButton.setEnabled(false);
		}
		
	}
	
	/**
	 * Mirrors setScaleButtonMinus with an upper bound of 2 on every difficulty; reaching or
	 * already being at 2 disables plus.
	 */
	public void setScaleButtonPlus() {
		int scale = this.frame.getScaleLevel();
		if ( scale < 2 ) {
			scale++;
			this.frame.scalePanel(scale);
			this.scaleMinusButton.setEnabled(true);
			SoundManager soundMgr = SoundManager.getInstance(frame.getActivity());
			soundMgr.playSound(SoundManager.CLICK);
		}
		
		if (scale == 2) {
			this.scalePlusButton.setEnabled(false);
		}
	}
}
