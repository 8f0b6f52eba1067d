/*
 * Runs a drawing screen: a PPDrawingView plus a toolbar of image buttons, all routed through one
 * onClick that picks an action by view id. Pen color and width live in this activity's fields.
 * They are pushed to the view at creation and again whenever a picker is confirmed, and the color
 * button's tint and the size label are kept in step. Saving snapshots the view's drawing cache
 * into a bitmap and writes it under a temporary file URI. That URI is returned as the activity
 * result and the screen finishes. Exit asks for confirmation first.
 */
package kr.lorvelor.ppboard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import kr.lorvelor.ppboard.drawing.ColorPickerDialog;
import kr.lorvelor.ppboard.drawing.PPDrawingView;
import kr.lorvelor.ppboard.drawing.SizePickerDialog;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.ImageUtils;
import kr.lorvelor.pplib.PPActivity;

public class PPDrawingActivity extends PPActivity implements View.OnClickListener {

    private PPDrawingView drawingView = null;
    private ImageButton undoButton = null;
    private ImageButton sizeButton = null;
    private ImageButton resetButton = null;
    private ImageButton saveButton = null;
    private ImageButton exitButton = null;
    private ImageButton colorButton = null;
    private ImageButton redoButton = null;
    private TextView sizeText = null;

    /**
     * Starting pen color as a packed ARGB int; the same value seeds the drawing view, the color
     * button's tint and the color picker's initial selection.
     */
    private int penColor = -477651;
    /**
     * Pen width; the size label and the size picker use it truncated to int, so a width of 10.7
     * would show as 10.
     */
    private float penWidth = 10.0F;

    /**
     * Asks before leaving: OK dismisses the dialog and finishes without setting a result, so the
     * caller gets Android's default cancelled result; Cancel only closes the dialog and drawing
     * goes on.
     */
    private void showExitDialog2() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.pp_ui_msg_editor_dlg_cancel_title));
        builder.setMessage(getString(R.string.pp_ui_msg_editor_dlg_cancel_message));

        builder.setPositiveButton(getString(R.string.pp_ui_btn_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PPDrawingActivity.this.finish();
                    }
                });
        builder.setNegativeButton(getString(R.string.pp_ui_btn_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Opens a color picker seeded with the current pen color and showing an alpha slider. Only the
     * positive button applies the chosen color, to the field, the drawing view and the color
     * button's tint. The negative button does nothing, so the old color stays.
     */
    private void showColorPicker() {
        final ColorPickerDialog colorPicker = new ColorPickerDialog(
                PPDrawingActivity.this,
                this.penColor);
        colorPicker.setAlphaSliderVisible(true);
        colorPicker.setTitle(getString(R.string.pp_ui_title_color_picker));

        colorPicker.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        penColor = colorPicker.getColor();
                        drawingView.setPenColor(penColor);
                        colorButton.setColorFilter(penColor);
                    }

                });
        colorPicker.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                });
        colorPicker.show();
    }

    /**
     * Shows the size picker starting from the current width truncated to int. On confirm, the
     * picked size becomes the new width, the label text and the view's pen width; cancel only
     * dismisses.
     */
    private void showSizePicker() {
        final SizePickerDialog sizePicker = new SizePickerDialog();
        sizePicker.show(this,
                (int) this.penWidth,
                R.mipmap.ic_launcher,
                getString(R.string.pp_ui_title_size_picker),
                getString(R.string.dialog_content_pensize),
                getString(R.string.pp_ui_msg_size_picker),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        penWidth = sizePicker.getSize();
                        sizeText.setText(String.valueOf((int) penWidth));
                        drawingView.setPenWidth(penWidth);
                    }

                },
                getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
    }

    /**
     * Confirms saving: the positive button writes the drawing out and returns it to the caller,
     * while the negative button only cancels the dialog and leaves the drawing open.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.pp_ui_msg_editor_dlg_save_title));
        builder.setMessage(getString(R.string.pp_ui_msg_editor_dlg_save_message));

        builder.setPositiveButton(getString(R.string.pp_ui_btn_done),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The drawing cache has to be enabled before getDrawingCache can return a
                        // bitmap of what the view currently shows.
                        PPDrawingActivity.this.drawingView.setDrawingCacheEnabled(true);
                        // The snapshot is built and saved before destroyDrawingCache runs below,
                        // because that call releases the cache this bitmap is read from.
                        Bitmap drawingBitmap = Bitmap.createBitmap(PPDrawingActivity.this.drawingView.getDrawingCache());
                        // Gets a temporary file URI and saves the bitmap at that URI's string
                        // form.
                        Uri fileUri = FileUtils.getTempFileUri(PPDrawingActivity.this);
                        ImageUtils.saveBitmapToFileCache(drawingBitmap, fileUri.toString());
                        PPDrawingActivity.this.drawingView.destroyDrawingCache();
                        Intent data = new Intent();
                        // The same URI goes into both the result's data and EXTRA_OUTPUT, so the
                        // caller can read it either way.
                        data.setData(fileUri);
                        data.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // RESULT_OK followed by finish hands the intent back to the activity that
                        // started this one.
                        PPDrawingActivity.this.setResult(RESULT_OK, data);
                        PPDrawingActivity.this.finish();
                    }
                }
        );
        builder.setNegativeButton(getString(R.string.pp_ui_btn_save),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * One click handler serves every toolbar button, chosen by view id; an unlisted id is ignored.
     * Undo, reset and redo go straight to the drawing view, and the other buttons open a dialog.
     */
    @Override
    public void onClick(View v) {
        // btnPainterButtonBase is the view stored as colorButton, so it opens the color picker.
        if (v.getId() == R.id.btnPainterButtonBase) {
            this.showColorPicker();
        } else if (v.getId() == R.id.btnPainterButtonUndo) {
            this.drawingView.onClickUndo();
        } else if (v.getId() == R.id.btnPainterButtonReset) {
            this.drawingView.onClickReset();
        } else if (v.getId() == R.id.btnPainterButtonSize) {
            this.showSizePicker();
        } else if (v.getId() == R.id.btnPainterButtonRedo) {
            this.drawingView.onClickRedo();
        } else if (v.getId() == R.id.btnPainterButtonExit) {
            this.showExitDialog2();
        } else if (v.getId() == R.id.btnPainterButtonSave) {
            this.showSaveDialog();
        }
    }

    /**
     * Inflates the layout, applies the starting pen color and width to the drawing view, then
     * finds each toolbar button and registers this activity as its click listener. All lookups
     * must come after setContentView, or findViewById returns null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pp_activity_drawer);

        this.drawingView = (PPDrawingView) this.findViewById(R.id.pp_drawing_view);
        this.drawingView.setPenColor(this.penColor);
        this.drawingView.setPenWidth(this.penWidth);

        this.undoButton = (ImageButton) this.findViewById(R.id.btnPainterButtonUndo);
        this.undoButton.setOnClickListener(this);
        this.sizeButton = (ImageButton) this.findViewById(R.id.btnPainterButtonSize);
        this.sizeButton.setOnClickListener(this);
        // The size label is a text view that only shows the width, so it gets no listener; it
        // starts at the width truncated to int.
        this.sizeText = (TextView) this.findViewById(R.id.tvPainterButtonSize);
        this.sizeText.setText(String.valueOf((int) this.penWidth));
        this.resetButton = (ImageButton) this.findViewById(R.id.btnPainterButtonReset);
        this.resetButton.setOnClickListener(this);
        this.exitButton = (ImageButton) this.findViewById(R.id.btnPainterButtonExit);
        this.exitButton.setOnClickListener(this);
        this.colorButton = (ImageButton) this.findViewById(R.id.btnPainterButtonBase);
        this.colorButton.setOnClickListener(this);
        // Tints the color button with the starting pen color so it matches the pen before any
        // pick.
        this.colorButton.setColorFilter(this.penColor);
        this.redoButton = (ImageButton) this.findViewById(R.id.btnPainterButtonRedo);
        this.redoButton.setOnClickListener(this);
        this.saveButton = (ImageButton) this.findViewById(R.id.btnPainterButtonSave);
        this.saveButton.setOnClickListener(this);
    }

    /**
     * Adds no menu items; returning true only lets the empty menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
