package kr.lorvelor.ppboard.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Confirm dialog with up to three buttons and an optional text field. A button whose text is null
 * is not shown.
 */
public class ConfirmDialog {
    private AlertDialog dialog;
    private EditText editView;
    private String editText;

    public void show(Context context, int icon, String title, String message, String okText, OnClickListener okListener,
                     String cancelText, OnClickListener cancelListener) {
        show(context, icon, title, message, okText, okListener, cancelText, cancelListener, false, 0, 0, true);
    }

    /** Three buttons: positive, neutral, negative. */
    public void show(Context context, int icon, String title, String message, String okText, OnClickListener okListener,
                     String neutralText, OnClickListener neutralListener, String cancelText, OnClickListener cancelListener) {
        builder(context, icon, title, message, okText, okListener, cancelText, cancelListener)
                .setNeutralButton(neutralText, neutralListener)
                .show();
    }

    /**
     * With useEdit a text field is shown, of the given android.text.InputType, limited to
     * maxLength characters when maxLength > 0 and filled with the text given to setEditText.
     */
    public void show(Context context, int icon, String title, String message, String okText, OnClickListener okListener,
                     String cancelText, OnClickListener cancelListener,
                     boolean useEdit, int inputType, int maxLength, boolean cancelable) {
        dialog = builder(context, icon, title, message, okText, okListener, cancelText, cancelListener)
                .setCancelable(cancelable)
                .create();
        editView = null;
        if (useEdit) {
            editView = new EditText(context);
            editView.setInputType(inputType);
            if (maxLength > 0) {
                editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            if (editText != null) {
                editView.setText(editText);
                editView.setSelection(editView.length());
            }
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            dialog.setView(editView, pad, 0, pad, 0);
        }
        dialog.show();
    }

    /** Some callers pass the dialog's theme (a style) where others pass its icon. */
    private AlertDialog.Builder builder(Context context, int icon, String title, String message, String okText,
                                        OnClickListener okListener, String cancelText, OnClickListener cancelListener) {
        boolean theme = icon != 0 && "style".equals(context.getResources().getResourceTypeName(icon));
        return new AlertDialog.Builder(context, theme ? icon : 0)
                .setIcon(theme ? 0 : icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, cancelListener);
    }

    /** The field's text while a field exists, else the text last set. */
    public String getEditText() {
        return editView != null ? editView.getText().toString() : editText;
    }

    /** After show: puts the cursor in the text field and opens the keyboard. */
    public void setFocused() {
        if (editView != null) {
            editView.requestFocus();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public void setEditText(String text) {
        editText = text;
        if (editView != null) {
            editView.setText(text);
        }
    }
}
