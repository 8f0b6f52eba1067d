/*
 * TextWatcher that forwards each change with its EditText as a String; only onTextChanged reports,
 * and it runs during the edit.
 */
package kr.lorvelor.pplib.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Hands each text change of an EditText to a listener as the whole new text.
 */
public class TextWatcherAdapter implements TextWatcher {

    public interface TextChangeListener {
        void onTextChanged(EditText view, String text);
    }

    private final EditText view;
    private final TextChangeListener listener;

    public TextWatcherAdapter(EditText editText, TextChangeListener listener) {
        this.view = editText;
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s holds the whole current text, not just the changed part, so the listener always sees
        // the full contents.
        listener.onTextChanged(view, s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
