/*
 * Wraps a no-title Dialog that sits full width at the bottom of the screen, slides in with the
 * input-method animation, and remembers whether it was closed. The nested Builder collects a
 * content view and an optional background resource, and create() assembles the dialog from them.
 * setContentView must therefore be called before create().
 */
package kr.lorvelor.ppboard.dialog.slidedialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Full-width dialog at the bottom of the screen that slides in. Built with newDialog(activity).
 */
public class SlideDialog extends Dialog {
    /**
     * Set in dismiss and never cleared. Dialog.cancel also ends in dismiss, so cancelling marks it
     * too.
     */
    private boolean canceled;

    private SlideDialog(Activity activity) {
        super(activity);
        // Requested before any content is set, which create does right after construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static Builder newDialog(Activity activity) {
        return new Builder(activity);
    }

    /** True once the dialog was dismissed or cancelled. */
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void dismiss() {
        canceled = true;
        super.dismiss();
    }

    public static class Builder {
        private final Activity activity;
        private View content;
        /**
         * 0 leaves the content's background unchanged.
         */
        private int backgroundRes;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(View view) {
            content = view;
            return this;
        }

        public Builder setContentBackgroundResource(int resId) {
            backgroundRes = resId;
            return this;
        }

        /** Takes the content view out of any earlier parent, so one view can serve many dialogs. */
        public SlideDialog create() {
            SlideDialog dialog = new SlideDialog(activity);
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            if (backgroundRes != 0) {
                content.setBackgroundResource(backgroundRes);
            }
            dialog.setContentView(content);
            Window window = dialog.getWindow();
            // Bottom gravity with MATCH_PARENT width spans the screen's width; the height follows
            // the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
            return dialog;
        }
    }
}
