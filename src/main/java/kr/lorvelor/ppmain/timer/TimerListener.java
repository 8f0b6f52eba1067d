/*
 * Callbacks a tagged objective countdown makes: per-second display, 30-second alert, completion.
 */
package kr.lorvelor.ppmain.timer;

public interface TimerListener
{
    void showTimer(String tag, int milliSecond);
    void setCallSound(String tag);
    void setCompletionTimer(String tag);
}
