/*
 * Shows a colour as a preview strip above four 0–255 sliders for the alpha, red, green and blue
 * bytes of an ARGB int. The constructor splits the given colour across the sliders. Every slider
 * change rebuilds the colour with getColor and repaints the preview, and the caller reads getColor
 * when done.
 */
package kr.lorvelor.ppboard.drawing;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Pen colour dialog: a preview and one slider each for alpha, red, green and blue.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar[] sliders = new SeekBar[4];
    private final View preview;

    public ColorPickerDialog(Context context, int color) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, used as padding; the preview is three times that high.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, pad * 3);
        for (int i = 0; i < sliders.length; i++) {
            sliders[i] = new SeekBar(context);
            sliders[i].setMax(255);
            // Slider i takes byte i from the top, with shifts of 24, 16, 8 and 0. Example:
            // 0x80FF0000 gives alpha 128, red 255, green 0, blue 0.
            sliders[i].setProgress((color >>> (24 - 8 * i)) & 0xFF);
            sliders[i].setOnSeekBarChangeListener(this);
            layout.addView(sliders[i]);
        }
        preview.setBackgroundColor(color);
        setView(layout);
    }

    public void setAlphaSliderVisible(boolean visible) {
        // A hidden alpha slider keeps its value, and getColor still uses it.
        sliders[0].setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public int getColor() {
        return Color.argb(sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress(), sliders[3].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so changes made in code repaint the preview too.
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
