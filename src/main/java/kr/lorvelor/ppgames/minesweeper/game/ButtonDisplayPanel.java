/*
 * Renders a MineField as a grid of image buttons inside a horizontal scroll view and turns taps
 * into flag or reveal moves. initializeIcons must run before setField, because it draws the tile
 * images that buildIcons and refreshSquare assign; setField then replaces the grid and redraws it.
 * Each button carries its cell index as a string tag. A tap reveals or flags depending on the
 * frame's flag mode, a long press takes the flag path, and after each move refreshAll redraws
 * every cell and reports a loss or win to the top bar and frame. As a lifecycle listener it saves
 * the game and stops the clock on pause, and restarts the clock from the saved time on resume.
 */
package kr.lorvelor.ppgames.minesweeper.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import graphics.Font;
import graphics.Graphics;
import graphics.Image;
import kr.lorvelor.ppgames.minesweeper.R;
import kr.lorvelor.ppgames.minesweeper.WindowFrame;
import kr.lorvelor.ppgames.minesweeper.swing.Color;
import kr.lorvelor.ppgames.minesweeper.swing.ImageIcon;
import kr.lorvelor.pplib.util.SoundManager;
import minesweeper.MineField;

public class ButtonDisplayPanel implements View.OnClickListener, View.OnLongClickListener, LifecycleListener {
	/* Constants */
	public static final Color[] NUMCOLORS = {
		new Color(0, 0, 0),        //unused
		new Color(0, 160, 223),    //blue-ish
		new Color(235, 97, 0),     //orange-ish
		new Color(143, 195, 31),   //green-ish
		new Color(234, 104, 162),  //pink-ish
		new Color(210, 198, 1),    //yellow-ish
		new Color(177, 46, 46),    //dark red
		new Color(0, 53, 103),    //navy
		new Color(0, 0, 0),        //black
	};
	
	//alternative set of colors, used for the circle images
	public static final Color[] NUMCOLORSB = {		
		new Color(0, 0, 0),        //unused
		new Color(50, 50, 255),    //dark blue
		new Color(20, 190, 20),    //dark green
		new Color(255, 50, 50),    //med red
		new Color(190, 0, 190),    //purple
		new Color(160, 90, 50),    //brown
		new Color(100, 180, 255),  //light blue
		new Color(0, 140, 140),    //teal
		new Color(50, 50, 50),     //dark gray
	};
	
	/**
	 * Images rebuilt by initializeIcons for the current tileSize; refreshSquare chooses among them
	 * by each cell's mark.
	 */
	private Image tileImage;
	private Image mineImage;
	private Image[] numberImages;
	private Image[] numberImagesAlt;
	private Image flagImage;
	private Image explodedImage;
	private Image wrongFlagImage;
	private int tileSize;
	
	/**
	 * Colors the current images were built with; initializeIcons skips rebuilding when the size
	 * and all three colors match.
	 */
	private Color cachedShadeColor, cachedLineColor, cachedBackColor;
	
	/**
	 * The drawShade calls in initializeIcons take their edge colors from these fields.
	 */
	Color lightShade  = new Color(150, 160, 150);
	Color darkShade  = new Color(105, 112, 105);
	
	private MineField field;
	private ImageIcon[][] icons;
	/**
	 * Cell last unflagged and the nanoTime of that moment; processMineReveal ignores a reveal of
	 * that same cell within 250 ms.
	 */
	private int lastClickedIndex;
	private long pressTime;
	/**
	 * Set by onLongClick so that the ordinary click Android delivers for the same press is
	 * skipped; onClick clears it.
	 */
	private boolean longClick;
	private WindowFrame frame;
	private HorizontalScrollView scrollView;

	public ButtonDisplayPanel(WindowFrame frame, HorizontalScrollView scrollView) {
		this.frame = frame;
		this.scrollView = scrollView;
		
		this.scrollView.setHorizontalScrollBarEnabled(false);
		this.scrollView.setVerticalScrollBarEnabled(false);
		this.scrollView.setHorizontalFadingEdgeEnabled(true);
		this.scrollView.setVerticalFadingEdgeEnabled(true);
	}
	
	/* Methods */
	private void buildIcons() {
		// Indexed [x][y]; icons[0] below assumes the field has at least one column.
		icons = new ImageIcon[field.xSize][field.ySize];

		LinearLayout panel = new LinearLayout(frame.getActivity().getApplicationContext());

		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParam.gravity = Gravity.CENTER_VERTICAL; 
		panel.setLayoutParams(layoutParam);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setGravity(Gravity.CENTER);

		// One horizontal row per y, stacked vertically, so x runs across and y runs down.
		for (int y = 0; y < icons[0].length; y++) {
			// 가로 1줄 (x:0 ~ icons.length)
			LinearLayout panelRow = new LinearLayout(frame.getActivity().getApplicationContext());
			LinearLayout.LayoutParams layoutParamRow = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParamRow.gravity = Gravity.CENTER; 
			panelRow.setLayoutParams(layoutParamRow);
			panelRow.setOrientation(LinearLayout.HORIZONTAL);
			panelRow.setGravity(Gravity.CENTER);

			for (int x = 0; x < icons.length; x++) {
				icons[x][y] = new ImageIcon(frame.getActivity().getApplicationContext());
				icons[x][y].setOnClickListener(this);
				icons[x][y].setOnLongClickListener(this);
				// The tag is the field's linear index for the cell, which onClick and onLongClick
				// parse back; refreshSquare maps an index back through getX and getY.
				icons[x][y].setTag(field.getK(x, y)+"");
				icons[x][y].setIcon(tileImage.getImage());
				panelRow.addView(icons[x][y]);
			}
			panel.addView(panelRow);
		}

		scrollView.addView(panel);
		scrollView.invalidate();
	}
	
	private boolean isLongClick() {
		return longClick;
	}
	
	/**
	 * The field is written into the save only while the clock is running, and a won game is saved
	 * as not continuable; with the clock stopped the save is only marked not continuable. The save
	 * manager writes the data out in both cases.
	 */
	private void saveGame() {
		SaveData save = frame.getSaveMgr().getSaveData();
		
		if (frame.getTopBar().isTimeRunning()) {
			save.setMineField(field);
			save.setContinue(!field.gameWon);
			save.setDifficulty(frame.getDifficulty());
			save.setScaleLevel(frame.getScaleLevel());
	        save.setPassedTime(frame.getTopBar().getTimePassed());
		} else {
			save.setContinue(false);
		}
		
		frame.getSaveMgr().outputSaveData();
	}
	
	/**
	 * Draws a raised 4-pixel bevel: lc lines along the top and left, dc lines along the bottom and
	 * right, each ring one pixel further in.
	 */
	public void drawPop(Graphics g, Color dc, Color lc){
		g.setColor(lc);
		g.drawLine(0,0,0,tileSize);                  //left edge
		g.drawLine(0,0,tileSize,0);                   //top edge
		g.drawLine(1,1,1,tileSize-1);                //left edge #2
		g.drawLine(1,1,tileSize-1,1);                 //top edge #2
		g.drawLine(2,2,2,tileSize-2);                //left edge #3
		g.drawLine(2,2,tileSize-2,2);                 //top edge #3
		g.drawLine(3,3,3,tileSize-3);                //left edge #4
		g.drawLine(3,3,tileSize-3,3);                 //top edge #4
		g.setColor(dc);
		g.drawLine(1,tileSize-1,tileSize,tileSize-1);
		g.drawLine(tileSize-1,1,tileSize-1,tileSize);
		g.drawLine(2,tileSize-2,tileSize,tileSize-2);
		g.drawLine(tileSize-2,2,tileSize-2,tileSize);
		g.drawLine(3,tileSize-3,tileSize,tileSize-3);
		g.drawLine(tileSize-3,3,tileSize-3,tileSize);
		g.drawLine(4,tileSize-4,tileSize,tileSize-4);
		g.drawLine(tileSize-4,4,tileSize-4,tileSize);
	}
	
	/**
	 * Draws a 2-pixel edge: an lc line then a dc line along the top and left, and lines in color
	 * -1 along the bottom and right.
	 */
	public void drawShade(Graphics g, Color lc, Color dc) {
		g.setColor(lc);
		g.drawLine(0,0,0,tileSize);                  //left edge
		g.drawLine(0,0,tileSize,0);                   //top edge
		g.setColor(dc);
		g.drawLine(1,1,1,tileSize-1);                //left edge #2
		g.drawLine(1,1,tileSize-1,1);                 //top edge #2
		g.setColor(-1);
		g.drawLine(1,tileSize-1,tileSize,tileSize-1);
		g.drawLine(tileSize-1,1,tileSize-1,tileSize);
		g.drawLine(2,tileSize-2,tileSize,tileSize-2);
		g.drawLine(tileSize-2,2,tileSize-2,tileSize);
	}
	
	public MineField getField() {
		return field;
	}

	/**
	 * Rebuilds every tile image for the given size and colors, or returns early when the size and
	 * all three colors match the cached ones; on the first call the null caches force a build.
	 */
	public void initializeIcons(int size, Color lightShade, Color darkShade,Color backColor) {
		boolean rebuild = false;

		if ( tileSize != size ) rebuild = true;
		if ( cachedShadeColor == null || !cachedShadeColor.equals(lightShade) ) rebuild = true;
		if ( cachedLineColor == null || !cachedLineColor.equals(darkShade) ) rebuild = true;
		if ( cachedBackColor == null || !cachedBackColor.equals(backColor) ) rebuild = true;

		if ( !rebuild ) return;

		tileSize = size;
		cachedShadeColor = lightShade; cachedLineColor = darkShade; cachedBackColor = backColor;
		
		Image image = Image.createImage(size, size);
		Graphics g = image.getGraphics();

		int lR=lightShade.getRed();
		int lG=lightShade.getGreen();
		int lB=lightShade.getBlue();
		
		int dR=darkShade.getRed();
		int dG=darkShade.getGreen();
		int dB=darkShade.getBlue();
		
		for (int x=0;x<tileSize;x++) {
			for (int y=0;y<tileSize;y++) {
				//position is now a value between 0 and 1
				double xPos=Math.pow(((double)x)/(double)tileSize,0.5);
				double yPos=Math.pow(((double)y)/(double)tileSize,0.5);
				
				//xPos * (1-xPos) has a maximum of 0.25, so shade stays between 0 and 1
				double shade=16.0*xPos*(1-xPos)*yPos*(1-yPos);
				int iPos=(int)(dR+(lR-dR)*shade);
				// Green is shifted here and red in the setRGB call, so the channels pack as
				// red<<16 | green<<8 | blue.
				int jPos=(int)(dG+(lG-dG)*shade)<<8;
				int kPos=(int)(dB+(lB-dB)*shade);
				
				image.setRGB(x,y,iPos << 16 | jPos | kPos);
			}
		}
		
		drawPop(g, darkShade, lightShade);

		// The plain raised tile, which is also the base for the mine and flag images.
		this.tileImage = image;

		Image mineMask = Image.createImage(R.drawable.ic_minemask);

		Image newImage = Image.createImage(size, size);
		g = newImage.getGraphics();

		g.drawImage(image, 0, 0);
		this.drawPop(g, darkShade, lightShade);
		g.setColor(android.graphics.Color.BLACK);
		// The mine mask is scaled to the full tile and drawn in black over the raised tile.
		g.drawScaleImage(mineMask, 0, 0, size, size);

		g.dispose();
		this.mineImage = newImage;
		
		
		// Exploded mine: a red fill with the 2-pixel edge and the same mine mask on top.
		newImage = Image.createImage(size, size);
		g = newImage.getGraphics();
		g.setColor(android.graphics.Color.parseColor("#a40000"));
		g.fillRect(0, 0, size - 1, size - 1);
		this.drawShade(g, this.lightShade, this.darkShade);
		g.setColor(android.graphics.Color.BLACK);
		g.drawScaleImage(mineMask, 0, 0, size, size);
		g.dispose();
		this.explodedImage = newImage;
		
		
		Image flag = Image.createImage(R.drawable.ic_setmine);
		
		// Flag: the plain tile lightened by a half-transparent white wash, then the 2-pixel edge
		// and the flag icon scaled over it.
		newImage = Image.createImage(size, size);
		g = newImage.getGraphics();
		g.drawImage(image, 0, 0);
		g.setColor(255, 255, 255, 127);
		g.fillRect(0, 0, size, size);
		drawShade(g, this.lightShade, this.darkShade);
		g.drawScaleImage(flag, 0, 0, size, size);
		
		this.flagImage = newImage;
		
		//crossed-out flag
		newImage = Image.createImage(size, size);
		g = newImage.getGraphics();
		// The wrong flag starts from the flag image and adds a dark X three pixels thick along
		// each diagonal.
		g.drawImage(this.flagImage, 0, 0);
		this.drawShade(g, this.lightShade, this.darkShade);
		g.setColor(0, 0, 0, 200);
		g.drawLine(0, 0, size, size);
		g.drawLine(1, 0, size, size - 1);
		g.drawLine(0, 1, size - 1, size);
		g.drawLine(0, size, size, 0);
		g.drawLine(0, size - 1, size - 1, 0);
		g.drawLine(1, size, size, 1);
		
		g.dispose();
		this.wrongFlagImage = newImage;
		
		
		// The digit font is 80% of the tile size; digits start 30% from the left with the baseline
		// 20% above the bottom, so size 40 draws at x 12, y 32.
		Font numberFont = new Font("Arial",1,size*8/10);
		numberImages = new Image[9];
		
		// The index is the adjacent mine count; image 0 is a blank revealed cell.
		for (int i = 0; i < numberImages.length; i++) {
			newImage = Image.createImage(size, size);
			g = newImage.getGraphics();
			g.setColor(backColor);
			g.fillRect(0, 0, size, size);
			this.drawShade(g, this.lightShade, this.darkShade);

			if (i > 0) {
				g.setColor(NUMCOLORS[i]);
				g.setFont(numberFont);
				g.drawString(i + "", size * 3 / 10, size - size * 2 / 10);
			}

			g.dispose();

			numberImages[i] = newImage;

		}

		numberImagesAlt = new Image[9];
		
		// create the colored circle images
		for (int i=0; i<numberImagesAlt.length; i++) {
			newImage = Image.createImage(size, size);
			g = newImage.getGraphics();
			g.setColor(backColor);
			g.fillRect(0, 0, size, size);
			
			drawShade(g, this.lightShade, this.darkShade);
			
			if (i>0) {
				g.setColor(NUMCOLORSB[i]);
				g.fillOval(size * 2 / 10, size * 2 / 10, size * 6 / 10, size * 6 / 10);
				g.setColor(NUMCOLORS[i]);
				g.drawOval(size * 2 / 10, size * 2 / 10, size * 6 / 10, size * 6 / 10);
			}

			g.dispose();
			
			numberImagesAlt[i] = newImage;
		}
	}
	
	public void invalidate() {
		this.scrollView.invalidate();
	}
	
	@Override
	public boolean onBackPressed() {
		// Asks before leaving: OK finishes the activity, Cancel only closes the dialog, and
		// returning true marks the back press as handled either way.
		AlertDialog.Builder alert = new AlertDialog.Builder(frame.getActivity());
		alert.setTitle(R.string.game_exit_title);
		alert.setIcon(R.drawable.ic_setmine);
		alert.setMessage(R.string.game_exit_msg);
		alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				frame.getActivity().finish();
			}
		});

		alert.setNegativeButton(android.R.string.cancel, null);
		alert.create();
		alert.show();
		return true;
	}
	
	@Override
	public void onClick(View v) {
		// Once the game is over, taps do nothing, but the long-press flag is still cleared so the
		// next press starts clean.
		if (field.gameOver) {
			setLongClick(false);
			return;
		}

		int index = Integer.parseInt((String)v.getTag());
		// Skipped when this click ends a long press, which has already flagged the cell.
		if (!isLongClick()) {
			if (this.frame.isFlag()) {
				processFlagReveal(index);
			} else {
				processMineReveal(index);
			}
		}

		setLongClick(false);
	}
	
	@Override
	public boolean onLongClick(View v) {
		setLongClick(true);
		if (this.field.gameOver) {
			return false;
		}

		int index = Integer.parseInt((String)v.getTag());
		processFlagReveal(index);

		// Returning false lets Android also deliver the ordinary click for this press, which
		// onClick then discards using longClick.
		return false;
	}

	@Override
	public void onPause() {
        // While the settings popup is open, the game is neither saved nor stopped here.
        if(!frame.getSaveMgr().isPopup()) {
            saveGame();
            frame.getTopBar().stopTime();
        }
    }

	@Override
	public void onResume() {
		SaveData save = frame.getSaveMgr().getSaveData();
		
		// The clock restarts from the saved passed time only for a continuable game, and not while
		// the popup is open.
		if (save.isContinue()) {
			if (!this.frame.getSaveMgr().isPopup()) {
				frame.getTopBar().startTime(save.getPassedTime());
			}
		}
    }
	
	/**
	 * Toggles the mark through markMine unless the cell is revealed (mark 2). A mark starts the
	 * clock on the first move, updates the mines-left count and gives feedback: a vibration, or a
	 * 200 ms horizontal shake of the board when vibration is off. The board is redrawn even when
	 * the cell was already revealed and nothing changed.
	 */
	public void processFlagReveal(int index) {
		if (this.field.mark[index] != 2) {
			this.field.markMine(index);

			// A mark of 0 after markMine means the flag was removed; the time is recorded so that
			// a quick second tap is not taken as a reveal.
			if (this.field.mark[index] == 0) {
				this.lastClickedIndex = index;
				this.pressTime = System.nanoTime();
			}

			if (!frame.getTopBar().isTimeRunning()) {
				frame.getTopBar().startTime(0);
			}

			frame.getTopBar().refreshMinesLeft(field.minesLeft);
			SoundManager soundMgr = SoundManager.getInstance(this.frame.getActivity());
			soundMgr.playSound(SoundManager.REMOVE);

			if ( soundMgr.isVibrate() ) {
				soundMgr.vibrate(200L);
			} else {
				TranslateAnimation shake = new TranslateAnimation(-10.0f,10.0f,0.0f,0.0f);
	            shake.setDuration(200);
	            this.scrollView.startAnimation(shake);
			}
		}

		refreshAll();
	}

	public void processMineReveal(int index) {
		// With auto reveal on, tapping an already revealed cell whose markCounts equals its
		// mineCounts reveals index plus each offset in dkAdj.
		if (frame.isAutoReveal() && this.field.mark[index] == 2) {
			if (!frame.getTopBar().isTimeRunning()) {
				frame.getTopBar().startTime(0);
			}

			if (this.field.markCounts[index] == this.field.mineCounts[index]) {
				for (int i=0;i<field.dkAdj.length;i++) {
					field.reveal(index+field.dkAdj[i]);
				}
			}

			frame.getTopBar().refreshButton(0);
		}else{
			if (!frame.getTopBar().isTimeRunning()) {
				frame.getTopBar().startTime(0);
			}

			// Only an unmarked cell is revealed, and not if it is the cell unflagged less than 250
			// ms (250000000 ns) ago. Example: unflag cell 17 at time t and tap it again at t+0.1
			// s, and nothing is revealed; tap it at t+0.3 s and it is revealed.
			if (this.field.mark[index] == 0 && (index != this.lastClickedIndex || Math.abs(this.pressTime - System.nanoTime()) > 250000000L)) {
				this.field.reveal(index);
				SoundManager soundMgr = SoundManager.getInstance(this.frame.getActivity());
				soundMgr.playSound(SoundManager.CLICK);
			}

			frame.getTopBar().refreshButton(0);
		}

		// The bomb sound plays only when this move ended the game without a win.
		if (this.field.gameOver && !this.field.gameWon) {
			SoundManager soundMgr = SoundManager.getInstance(this.frame.getActivity());
			soundMgr.playSound(SoundManager.BOMB);
		}

		refreshAll();
	}
	
	/**
	 * On game over, stops the clock and sets the top bar button to 3 for a win or 2 for a loss,
	 * then redraws each cell by index. A win also updates the mines-left count, plays the win
	 * sound and notifies the frame.
	 */
	public void refreshAll() {
		if (field.gameOver) {
			frame.getTopBar().stopTime();
			if (field.gameWon) {
				frame.getTopBar().refreshButton(3);
			} else{
				frame.getTopBar().refreshButton(2);
			}
		}

		for(int x=0;x<icons.length;x++) {
			for(int y=0;y<icons[x].length;y++) {
				refreshSquare(field.getK(x,y));
			}
		}

		if (field.gameWon) {
			frame.getTopBar().refreshMinesLeft(field.minesLeft);
			SoundManager soundMgr = SoundManager.getInstance(frame.getActivity());
			soundMgr.playSound(SoundManager.WIN);
			frame.notifyWin();
		}
	}
	
	/**
	 * Chooses the image by mark: 0 shows a mine after game over if the cell holds one, otherwise a
	 * plain tile; 1 shows a flag, or a crossed flag after game over when there is no mine; 2 shows
	 * the number image for its count; 3 shows the exploded image. Any other mark leaves the icon
	 * unchanged.
	 */
	public void refreshSquare(int index) {
		ImageIcon icon = this.icons[field.getX(index)][field.getY(index)];

		if (icon == null) {
			return;
		}

		if (this.field.mark[index] == 0) {
			if (this.field.mines[index] == 1 && this.field.gameOver) {
				icon.setIcon(this.mineImage.getImage());
			} else {
				icon.setIcon(this.tileImage.getImage());
			}
		}else if (this.field.mark[index] == 1){
			if (this.field.mines[index] == 1 || !this.field.gameOver) {
				icon.setIcon(this.flagImage.getImage());
			} else {
				icon.setIcon(this.wrongFlagImage.getImage());
			}
		}else if (this.field.mark[index] == 2){
			// mineCounts must be 0..8 to index the nine number images.
			icon.setIcon(this.numberImages[field.mineCounts[index]].getImage());
		}else if (this.field.mark[index] == 3){
			icon.setIcon(this.explodedImage.getImage());
		}
	}

	/**
	 * Removes the old grid before building one for this field, then shows its mine count and draws
	 * every cell; initializeIcons must already have created the images.
	 */
	public void setField(MineField field) {
		this.scrollView.removeAllViews();

		this.field = field;
		this.buildIcons();

		this.frame.getTopBar().refreshMinesLeft(this.field.minesLeft);

		this.refreshAll();
	}

	public void setLongClick(boolean longClick) {
		this.longClick = longClick;
	}
}
