/*
 * Dialog button handler that ignores which button was pressed and posts a DialogActionRunnable to
 * the activity's UI thread, which hands first and second to banContent.
 */
package kr.lorvelor.ppboard;

import android.content.DialogInterface;

class OnDialogActionClickListener implements DialogInterface.OnClickListener {

    final PPViewActivity activity;
    final String first;
    final String second;

    OnDialogActionClickListener(PPViewActivity activity, String first, String second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.runOnUiThread(new DialogActionRunnable(this));
    }

}
