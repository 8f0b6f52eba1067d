/*
 * When run, hands the listener's two strings to banContent on that listener's activity, in the
 * order stored.
 */
package kr.lorvelor.ppboard;

class DialogActionRunnable implements Runnable {

    final OnDialogActionClickListener listener;

    DialogActionRunnable(OnDialogActionClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        OnDialogActionClickListener owner = listener;
        owner.activity.banContent(owner.first, owner.second);
    }

}
