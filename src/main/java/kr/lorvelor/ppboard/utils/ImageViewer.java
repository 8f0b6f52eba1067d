/*
 * Shows an image that can be panned, pinch-zoomed and double-tap zoomed by keeping one Matrix as
 * the image transform, and can play a GIF by showing its decoded frames in turn. The first layout
 * fits the image to the view and records that scale as the zoom floor. Every gesture changes the
 * matrix and then calls cutting to pull the image back inside the view. A worker thread steps
 * through the GIF frames and posts each one to the view's Handler, while clear and stopAnimation
 * end that thread.
 */
package kr.lorvelor.ppboard.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

public class ImageViewer extends ImageView implements View.OnTouchListener {
    private int viewWidth, viewHeight, imageWidth, imageHeight;
    private GestureDetector gestDetect;
    /**
     * fitScale and minScale are set by the fit in setFrame; maxScale caps any zoom-in done by
     * zoomTo.
     */
    private float lastFingerDist, fitScale, minScale, maxScale = 10f;
    private Matrix matx;
    /**
     * Shared buffer that getMatrixValue refills on every read, so each getter returns the matrix's
     * current state.
     */
    private final float[] matxValues = new float[9];
    private Context context;
    private boolean initialized = false;
    private boolean fitted = false;
    private boolean scaling;
    private int lastX, lastY;
    /** Animate */
    private Bitmap currentFrame = null;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, so frame and
     * recycle tasks run there and not on the GIF worker.
     */
    final Handler handler = new Handler();
    private boolean animating = false;
    private GifDecoder gifDecoder = null;
    private Thread gifThread;
    private boolean stopped;

    public ImageViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    public ImageViewer(Context context) {
        super(context);
        this.context = context;
        this.init();
    }

    private float getViewDiagonal(){
        return (float) Math.sqrt(viewWidth * viewWidth + viewHeight * viewHeight);
    }

    private float distance(float x0, float x1, float y0, float y1) {
        float x = x0 - x1; float y = y0 - y1;
        return  (float)Math.sqrt(x * x + y * y);
    }

    /**
     * The early return and the touch listener both depend on a drawable being present, so this
     * runs again from setImageBitmap and setImageResource until an image exists.
     */
    private void init(){
        if(initialized) return;
        this.setScaleType(ScaleType.MATRIX);
        this.matx = new Matrix();
        Drawable imageDrawable = this.getDrawable();
        if(imageDrawable != null) {
            this.imageWidth = imageDrawable.getIntrinsicWidth();
            this.imageHeight = imageDrawable.getIntrinsicHeight();
            this.setOnTouchListener(this);
            this.initialized = true;
        }
        this.gestDetect = new GestureDetector(this.context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                int x = (int)e.getX(), y = (int)e.getY();
                toggleZoom(x,y);
                cutting();
                return super.onDoubleTap(e);
            }
        });
    }

    public void clear(){
        initialized = false;
        fitted = false;
        animating = false;
        stopped = true;
        stopAnimation();
    }

    /**
     * Clamps the translation so no gap opens between an image edge and the view edge, then centres
     * any axis where the scaled image is smaller than the view. Example: image width 500 in a view
     * 1080 wide with tx 0 is first moved to tx 580, then pulled back to 0, then shifted by
     * (1080-500)/2 to end at 290.
     */
    public void cutting() {
        int width = (int)(imageWidth * getScale()), height = (int)(imageHeight * getScale());

        // Each correction re-reads the current translation after the previous one was applied
        if(getTranslateX() < -(width - viewWidth)) matx.postTranslate(-(getTranslateX() + width - viewWidth), 0);
        if(getTranslateX() > 0) matx.postTranslate(-getTranslateX(), 0);

        if(getTranslateY() < -(height - viewHeight)) matx.postTranslate(0, -(getTranslateY() + height - viewHeight));
        if(getTranslateY() > 0) matx.postTranslate(0, -getTranslateY());

        if(width < viewWidth) matx.postTranslate((viewWidth - width) / 2, 0);
        if(height < viewHeight) matx.postTranslate(0, (viewHeight - height) / 2);

        this.setImageMatrix(matx);
    }

    protected float getScale(){
        return getMatrixValue(matx, Matrix.MSCALE_X);
    }

    public float getTranslateX(){
        return getMatrixValue(matx, Matrix.MTRANS_X);
    }

    protected float getTranslateY(){
        return getMatrixValue(matx, Matrix.MTRANS_Y);
    }

    protected float getMatrixValue(Matrix matx, int valIndx) {
        matx.getValues(matxValues);
        return matxValues[valIndx];
    }

    /**
     * Within 0.1 of the fitted scale this zooms to an absolute scale of maxScale/2 (5); otherwise
     * it returns to minScale. The factor passed is divided by the current scale because zoomTo
     * multiplies onto it.
     */
    protected void toggleZoom(int x, int y){
        if(minScale == getScale() || getScale() - minScale <= 0.1f)
            zoomTo(maxScale/2/getScale(), x, y, true);
        else
            zoomTo(minScale/getScale(), x, y, true);
    }

    /**
     * Returns ImageView's own touch result; when that is false, Android still calls the
     * onTouchEvent override below.
     */
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A double tap consumed by the detector skips all pan and pinch handling for that event.
        if(gestDetect.onTouchEvent(event)) return true;
        int numPointers = event.getPointerCount();
        switch(event.getAction()){
            // With no break, a down event continues into the move handling, so a single finger
            // pans by a zero delta and a second finger starts a zero-change pinch.
            case 0 : case MotionEvent.ACTION_POINTER_DOWN: case MotionEvent.ACTION_POINTER_2_DOWN:
                if(numPointers >= 2){
                    this.lastFingerDist = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                    this.scaling = true;
                }else{
                    this.lastX = (int)event.getX();
                    this.lastY = (int)event.getY();
                }
            case MotionEvent.ACTION_MOVE :
                if(numPointers >= 2 && scaling){
                    float newFingerDist = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                    // The finger spread change is scaled by the view diagonal, offset by 1 and
                    // squared. Example: diagonal 2200 and a spread grown by 110 give 0.05, then
                    // 1.05, then a factor of 1.1025.
                    float scaleChange = (newFingerDist - lastFingerDist)/getViewDiagonal();
                    this.lastFingerDist = newFingerDist;
                    scaleChange += 1;
                    scaleChange *= scaleChange;
                    zoomTo(scaleChange, viewWidth / 2, viewHeight / 2, false);
                    this.cutting();
                }else if(!scaling){
                    int currentX = (int)event.getX();
                    int currentY = (int)event.getY();
                    // The delta is previous minus current, so the negated translate moves the
                    // image with the finger.
                    int deltaX = lastX - currentX;
                    int deltaY = lastY - currentY;
                    this.lastX = (int)event.getX();
                    this.lastY = (int)event.getY();
                    matx.postTranslate(-deltaX, -deltaY);
                    this.cutting();
                }
                return true;
            case MotionEvent.ACTION_UP: case MotionEvent.ACTION_POINTER_UP: case MotionEvent.ACTION_POINTER_2_UP:
                // Scaling stays on until at most one pointer is left, so lifting one finger of a
                // pinch does not start a pan.
                if(event.getPointerCount() <= 1) this.scaling = false;
                return true;
            default:
                break;
        }
        return true;
    }

    /**
     * The decoder is reused when one already exists and is handed the new stream before the worker
     * starts.
     */
    public void playGif(InputStream is) {
        animating = true;
        stopped = false;
        if(gifDecoder == null)
            gifDecoder = new GifDecoder();
        gifDecoder.read(is);
        gifThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // stopped set by clear before the worker runs makes it free the frame and decoder
                // on the handler thread instead of playing.
                if(stopped) {
                    handler.post(recycleTask);
                    return;
                }

                int n = gifDecoder.getFrameCount();
                do {
                    for (int i = 0; i < n; i++) {
                        currentFrame = gifDecoder.getFrame(i);  // frame bitmap
                        handler.post(showFrameTask);

                        int t = gifDecoder.getDelay(i);
						// Any frame delay below 50 ms is raised to 50 ms.
						if (t < 50) t = 50;
						// An interrupt ends the worker. Otherwise animating is checked only after
						// a full pass over all n frames.
						try {
							Thread.sleep(t);
						} catch (InterruptedException ex) {
							return;
						}
                    }
                } while (animating && n > 0);
            }
        });
        gifThread.start();
    }

    final Runnable showFrameTask = new Runnable() {
        public void run() {
            if (currentFrame != null && !currentFrame.isRecycled()) {
                setImageBitmap(currentFrame);
            }
        }
    };

    public void playGif1(InputStream is) {
        animating = true;
    }

    public void reset(){
        initialized = false;
        fitted = false;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Fitting runs on every layout until a drawable is present, because fitted is only set
        // once initialized is true.
        if(!fitted){
            this.viewWidth = r - l;
            this.viewHeight = b - t;
            int mX = 0, mY = 0;
            matx.reset();
            // Fits by width first and switches to height if the image would then be too tall.
            // Example: a 500x2000 image in a 1080x1920 view gives 2.16, and 2000*2.16 is over
            // 1920, so the scale becomes 0.96.
            fitScale = (float)viewWidth / imageWidth;
            if(imageHeight * fitScale > viewHeight){
                fitScale = (float)viewHeight/imageHeight;
                matx.postScale(fitScale, fitScale);
                mX = (r - viewWidth) / 2;
            }else{
                matx.postScale(fitScale, fitScale);
                mY = (b - viewHeight) / 2;
            }
            matx.postTranslate(mX, mY);
            this.setImageMatrix(matx);
            // The fitted scale becomes the floor that pinch zoom in zoomTo cannot go below.
            minScale = fitScale;
            this.cutting();
            if(initialized) fitted = true;
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.init();
    }

    public void setEventEnable(boolean v) {

    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.init();
    }

    /**
     * Runs on the handler thread, recycling the last frame and dropping the decoder and thread so
     * the next playGif starts fresh.
     */
    private final Runnable recycleTask = new Runnable() {
        public void run() {
            if (currentFrame != null && !currentFrame.isRecycled()) {
                currentFrame.recycle();
            }
            currentFrame = null; gifDecoder = null; gifThread = null;
            stopped = false;
        }
    };


    /**
     * The interrupt ends the worker during its sleep between frames; any exception while clearing
     * the decoder is dropped so stopping always finishes.
     */
    public void stopAnimation() {
        animating = false;
        if (gifThread != null) {
            gifThread.interrupt();
            gifThread = null;
        }
        try {
            if(gifDecoder != null)
                gifDecoder.clear();
        } catch (Exception e) {

        }
    }

    /**
     * force lets a double tap return to minScale past the floor check; the ceiling is checked only
     * for factors of 1 or more. After scaling about the origin, the first translate keeps the view
     * centre fixed and the next two bring the point (x, y) to the centre. Example: factor 2, view
     * width 1000, tap at 700: shifts of -500 and -400 place the tapped point at 500.
     */
    public void zoomTo(float scale, int x, int  y, boolean force){
        if(!force && getScale() * scale < minScale) return;
        if(scale >= 1 && getScale() * scale > maxScale) return;
        this.matx.postScale(scale, scale);
        matx.postTranslate(-(viewWidth * scale - viewWidth)/2, -(viewHeight * scale - viewHeight)/2);
        matx.postTranslate(-(x - viewWidth/2)*scale, 0);
        matx.postTranslate(0, -(y - viewHeight/2)*scale);
        setImageMatrix(matx);
    }
}
