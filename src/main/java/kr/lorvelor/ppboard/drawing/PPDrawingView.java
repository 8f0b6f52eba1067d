/*
 * A touch-drawing view: each finger gesture builds a smoothed Path, and on lift the path is saved
 * as a Stroke with a snapshot of the current paint on an undo list. onDraw and getBitmap paint the
 * background bitmap and then every stroke on the undo list in order, so undo, redo and reset only
 * move strokes between two lists and redraw. Pen colour, width and eraser settings change the
 * shared paint used for the stroke in progress and for strokes saved after that.
 */
package kr.lorvelor.ppboard.drawing;

import kr.lorvelor.ppboard.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PPDrawingView extends View implements View.OnTouchListener {
    /**
     * Background layer painted first by onDraw and getBitmap; it starts at 320x480 and
     * onSizeChanged replaces it with a view-sized bitmap.
     */
    private Bitmap canvasBitmap = null;
    private Paint  bitmapPaint = null;

    private Canvas drawCanvas = null;
    private Path   currentPath = null;

    private Paint   drawPaint = null;
    /**
     * Strokes shown on screen, oldest first; undo moves the last one to redoStack and redo moves
     * it back, while any new gesture empties redoStack.
     */
    private ArrayList<Stroke> undoStack = new ArrayList<Stroke>();
    private ArrayList<Stroke> redoStack = new ArrayList<Stroke>();

    /**
     * Last accepted touch point: it ends the path on lift and is the reference for the 4-pixel
     * move threshold.
     */
    private float lastX;
    private float lastY;

    public PPDrawingView(Context context) {
        super(context);
        setupDrawing(context);
    }

    public PPDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDrawing(context);
    }

    public PPDrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDrawing(context);
    }

    private void setupDrawing(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);

        setOnTouchListener(this);

        drawPaint = new Paint();
        drawPaint.setAntiAlias(true);
        drawPaint.setDither(true);

        drawPaint.setColor(Color.RED);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(10);
        drawPaint.setXfermode(null);

        drawCanvas = new Canvas();
        currentPath = new Path();

        canvasBitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        // The decoded background image is not used
        BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
    }

    public void setPenColor(int color) {
        // Clearing the xfermode takes the pen out of eraser mode, so picking a colour after
        // setEraser draws again.
        drawPaint.setXfermode(null);
        drawPaint.setColor(color);
    }

    public void setPenWidth(float width) {
        drawPaint.setStrokeWidth(width);
    }

    /**
     * The eraser is an ordinary stroke drawn with CLEAR, which makes pixels transparent; it stays
     * on until setPenColor is called.
     */
    public void setEraser(float size) {
        drawPaint.setStrokeWidth(size);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /**
     * Builds a new bitmap the size of the background with the same layering as onDraw, but without
     * the stroke in progress.
     */
    public Bitmap getBitmap() {
        Bitmap result = Bitmap.createBitmap(canvasBitmap.getWidth(), canvasBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(result);
        c.drawBitmap(canvasBitmap, 0, 0, bitmapPaint);
        for (Stroke s : undoStack) {
            c.drawPath(s.path, s.paint);
        }
        return result;
    }

    public void onClickRedo() {
        if (redoStack.size() > 0) {
            undoStack.add(redoStack.remove(redoStack.size()-1));
            invalidate();
        }
    }

    /**
     * Strokes are undone one at a time, so they all land on redoStack and redo can bring them back
     * in order until the next gesture.
     */
    public void onClickReset() {
        while (undoStack.size() > 0) {
            onClickUndo();
        }
    }

    public void onClickUndo() {
        if (undoStack.size() > 0) {
            redoStack.add(undoStack.remove(undoStack.size()-1));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, 0, 0, bitmapPaint);
        for (Stroke s : undoStack) {
            canvas.drawPath(s.path, s.paint);
        }
        // The unfinished gesture is drawn last, on top of the saved strokes, with the live paint.
        canvas.drawPath(currentPath, drawPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero width or height, which a view can report before
        // layout.
        if (w > 0 && h > 0) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                break;
        }
        // Returning true consumes ACTION_DOWN, which is what lets the view receive the following
        // MOVE and UP events.
        return true;
    }

    private void touchMove(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);

        // Moves under 4 pixels on both axes are skipped without updating lastX/lastY, so slow
        // drags add up until they cross the threshold. Example: from (10,10) to (20,14) adds a
        // quadratic curve with control point (10,10) ending at the midpoint (15,12).
        if (dx >= 4 || dy >= 4) {
            currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);

            lastX = x;
            lastY = y;
        }
    }

    private void touchStart(float x, float y) {
        // A new gesture discards every redoable stroke.
        redoStack.clear();
        currentPath.reset();
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    private void touchUp() {
        // Each curve ends at a midpoint, so this line finishes the path at the last accepted
        // point.
        currentPath.lineTo(lastX, lastY);

        drawCanvas.drawPath(currentPath, drawPaint);

        // The paint is copied so later colour, width or eraser changes leave strokes already saved
        // as they were drawn.
        undoStack.add(new Stroke(currentPath, new Paint(drawPaint)));

        // A fresh Path is needed because touchStart resets currentPath, which would otherwise wipe
        // the path just stored in the Stroke.
        currentPath = new Path();
    }

    private class Stroke {
        public Paint paint;
        public Path path;

        public Stroke(Path path, Paint paint) {
            this.paint = paint;
            this.path = path;
        }
    }
}
