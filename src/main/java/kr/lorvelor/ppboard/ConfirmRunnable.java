/*
 * When run, passes the listener's two strings to banUser on that listener's activity, in stored
 * order.
 */
package kr.lorvelor.ppboard;

class ConfirmRunnable implements Runnable {
    final OnConfirmClickListener listener;

    ConfirmRunnable(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        OnConfirmClickListener owner = listener;
        owner.activity.banUser(owner.first, owner.second);
    }
}
