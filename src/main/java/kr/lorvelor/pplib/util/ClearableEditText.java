package kr.lorvelor.pplib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import kr.lorvelor.ppboard.utils.StringUtils;

/**
 * An EditText field that can be cleared by touching on the 'X' icon.
 */
public class ClearableEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcherAdapter.TextChangeListener {

    /**
     * Called on ACTION_UP over the clear icon, after the text has already been set to empty.
     */
    public interface ClearTextListener {
        /**
         * Called when the user clicks the clear button.
         */
        public void didClearText();
    }

    /** Icon to clear the text. */
    private Drawable clearIcon;
    /** Listener for clear button events. */
    private ClearTextListener listener;

    /** Touch events from parent edit text. */
    private OnTouchListener touchListener;
    /** Focus events from parent edit text. */
    private OnFocusChangeListener focusChangeListener;

    public ClearableEditText (Context context) {
        super(context);
        init();
    }
    public ClearableEditText (Context context, AttributeSet attrs) {
        // init reads compound drawables set from XML attributes, so it must run after the super
        // constructor.
        super(context, attrs);
        init();
    }
    public ClearableEditText (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize displays.
     */
    private void init() {
        // Grab the clear icon from the compound drawable right of the edit text.
        // Use a default icon if that compound drawable does not exist.
        if ((clearIcon = getCompoundDrawables()[2]) == null)
            clearIcon = getResources().getDrawable(android.R.drawable.presence_offline);
        // setCompoundDrawables uses the drawable's existing bounds. Without these bounds the icon
        // would draw with zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // Hide the clear icon from the start.
        setClearIconVisible(false);

        // Block touch and focus events so that ClearableEditText can control them.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);

        // Add text change listener to change clear icon visibility.
        addTextChangedListener(new TextWatcherAdapter(this, this));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Show clear icon if the field is not empty and has focus; otherwise hide.
        if (hasFocus)
            setClearIconVisible(!StringUtils.isNullOrEmpty(getText().toString()));
        else
            setClearIconVisible(false);

        // Trigger parent's event
        if (focusChangeListener != null)
            focusChangeListener.onFocusChange(v, hasFocus);
    }

    @Override
    public void onTextChanged(EditText view, String text) {
        // Toggle the clear icon only when the field has focus.
        // Some fields like search bar may change texts even without focus.
        if (isFocused()) {
            setClearIconVisible(!StringUtils.isNullOrEmpty(text));
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Hit test for the right compound drawable. It only applies while the icon is shown. For
        // example, with width 400, right padding 16 and icon width 48, any x above 336 counts as a
        // tap on the icon.
        if (getCompoundDrawables()[2] != null && motionEvent.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth())) {
            // Clear text and trigger listeners.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // This fires the text watcher. Because the field is focused, the icon is then
                // hidden.
                setText("");
                if (listener != null)
                    listener.didClearText();
            }
            // Consume touch events on the icon.
            return true;
        } else if (touchListener != null)
            return touchListener.onTouch(view, motionEvent);
        // Returning false lets the EditText handle the touch itself, so cursor placement and
        // selection still work.
        return false;
    }

    /**
     * Set the clear icon visibility depending on the state.
     * @param visible State of the icon.
     */
    protected void setClearIconVisible(boolean visible) {
        // setCompoundDrawables is only called when the shown state actually changes. The current
        // state is read from whether the right drawable is present.
        if (visible != (getCompoundDrawables()[2] != null)) {
            Drawable drawer = visible ? clearIcon : null;
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], drawer, getCompoundDrawables()[3]);
        }
    }

    /**
     * Set the listener for clear button events.
     * @param listener Listener to get events.
     */
    public void setListener(ClearTextListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the listener instead of installing it, so this view keeps receiving focus changes and
     * forwards each one afterwards.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        this.focusChangeListener = l;
    }

    /**
     * The stored listener only receives touches that fall outside the clear icon.
     */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        this.touchListener = l;
    }
}
