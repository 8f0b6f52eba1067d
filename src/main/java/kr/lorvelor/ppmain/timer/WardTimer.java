/*
 * Drives the countdown label on one placed ward and removes the ward from the map when it expires.
 * The constructor sets 2:55 (175000 ms) and starts ticking at once, but only for a non-ally ward.
 * An ally ward gets the red icon and no timer at all. Each tick writes the time into the ward's
 * text, and the final tick hands the layout to the LayoutRemover.
 */
package kr.lorvelor.ppmain.timer;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.lorvelor.ppmain.R;

public class WardTimer
{
    private Handler handler = null;
    private Runnable tickTask = null;

    private long remainingMs = 0;

    private LayoutRemover remover = null;
    private RelativeLayout layout = null;

    private TextView timerText = null;

    public WardTimer(RelativeLayout layout, boolean isAlly, LayoutRemover remover)
    {
        remainingMs = (1000 * 60 * 2) + (1000 * 55);
        this.layout = layout;
        this.remover = remover;

        if(isAlly == true)
        {
            View wardImage = layout.findViewById(R.id.ward_view_icon);
            wardImage.setBackgroundResource(R.drawable.ward_red);
        }

        timerText = (TextView)layout.findViewById(R.id.ward_view_timer_text);

        startTimer(isAlly);
    }

    public void clean()
    {
        // For an ally ward the handler stays null, so cleaning does nothing.
        if(handler != null)
        {
            handler.removeCallbacks(tickTask);
            handler = null;
            tickTask = null;
        }
    }

    public void startTimer(boolean isAlly)
    {
        if(isAlly == false)
        {
            handler = new Handler();
            tickTask = new Runnable()
            {
                @Override
                public void run()
                {
                    boolean isFinish = false;

                    remainingMs = remainingMs - 1000;

                    if(remainingMs <= 0)
                    {
                        isFinish = true;

                        // Fields are cleared before removal, so a later clean from the activity
                        // does nothing.
                        handler = null;
                        tickTask = null;

                        remover.clearLayout(layout);
                    }

                    if(isFinish == false)
                    {
                        // Same m:ss format as the objective display; 174000 gives "2:54" on the
                        // first tick. The label keeps its layout default until that first tick,
                        // one second after the drop.
                        int minute = (int)(remainingMs % 3600000) / 60000;
                        int second = (int)(remainingMs % 60000) / 1000;
                        String remainSecond = String.valueOf(second);

                        if(second < 10)
                        {
                            String prefix = "0";
                            remainSecond = prefix + remainSecond;
                        }

                        String time = String.valueOf(minute) + ":" + remainSecond;
                        timerText.setText(time);

                        handler.postDelayed(tickTask, 1000);
                    }
                }
            };

            handler.postDelayed(tickTask, 1000);
        }
    }
}
