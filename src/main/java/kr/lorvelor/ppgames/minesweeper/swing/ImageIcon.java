package kr.lorvelor.ppgames.minesweeper.swing;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One cell of the board: a view showing the tile bitmap it is given.
 */
public class ImageIcon extends ImageView {
	public ImageIcon(Context context) {
		super(context);
	}

	public void setIcon(Bitmap icon) {
		setImageBitmap(icon);
	}
}
