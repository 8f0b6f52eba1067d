/*
 * Runs a map screen with six objective countdowns and drag-and-drop ward markers. Tapping an
 * objective's layout or button starts or shortens its ObjectiveTimer. That timer calls back into
 * showTimer, setCallSound and setCompletionTimer with a tag string, and those callbacks find the
 * views through three maps keyed by the same six tags. A touch down on the ward or trinket icon in
 * wardContainer creates a drag preview. dispatchTouchEvent moves that preview and, on release over
 * the map, turns it into a placed ward with its own WardTimer. Every timer is kept in a field so
 * onDestroy can cancel its pending ticks.
 */
package kr.lorvelor.ppmain.timer;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.AdActivity;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.LocaleUtil;
import kr.lorvelor.pplib.util.SoundManager;

/**
 * 롤 정글 타이머 액티비티
 * - 롤의 정글 타이머 기능을 구현한 액티비티
 */
public class JungleTimerActivity extends PPActivity implements View.OnClickListener, TimerListener, LayoutRemover
{
    private RelativeLayout blueTeamBlueLayout = null;
    private RelativeLayout blueTeamRedLayout = null;
    private RelativeLayout dragonLayout = null;
    private RelativeLayout purpleTeamBlueLayout = null;
    private RelativeLayout purpleTeamRedLayout = null;
    private RelativeLayout baronLayout = null;

    private Button blueTeamBlueButton = null;
    private Button blueTeamRedButton = null;
    private Button dragonButton = null;
    private Button purpleTeamBlueButton = null;
    private Button purpleTeamRedButton = null;
    private Button baronButton = null;
    private ImageView wardIcon = null;
    private ImageView trinketIcon = null;

    /**
     * Index order is 0 blueteam_blue, 1 blueteam_red, 2 puppleteam_blue, 3 puppleteam_red, 4
     * dragon, 5 baron. onCreate fills the array in this order and onClick indexes it the same way,
     * so the two must change together.
     */
    private ObjectiveTimer[] objectiveTimers = null;
    /**
     * The three maps share the six tag keys that ObjectiveTimer passes to the callbacks, so every
     * key must match a timer's tag exactly.
     */
    private HashMap<String, Button> timerButtons = null;
    private HashMap<String, ImageView> timerIcons = null;

    private RelativeLayout mapLayout = null;
    /**
     * Same object as this, set in onCreate and handed to each WardTimer as its LayoutRemover.
     */
    private JungleTimerActivity thisActivity = null;
    /**
     * Preview ward being dragged. It is non-null only between a touch down on an icon and the next
     * release, and it lives inside wardContainer, not mapLayout.
     */
    private RelativeLayout draggedWard = null;
    /**
     * Set at drag start: false for the ward icon, true for the trinket icon. WardTimer starts a
     * countdown only when it is false, and a true drop becomes a tap-to-remove marker.
     */
    private boolean isAllyWard = false;

    private RelativeLayout wardContainer = null;

    private SoundManager soundManager = null;

    /**
     * Every dropped ward's timer, kept so onDestroy can stop them. Entries are never removed, even
     * after the ward leaves the map.
     */
    private ArrayList<WardTimer> wardTimers = new ArrayList<WardTimer>();
    private TextView blueTeamBlueText = null;
    private TextView blueTeamRedText = null;
    private TextView dragonText = null;
    private TextView purpleTeamBlueText = null;
    private TextView purpleTeamRedText = null;
    private TextView baronText = null;
    private HashMap<String, TextView> timerTexts = null;

    private ImageView blueTeamBlueIcon = null;
    private ImageView blueTeamRedIcon = null;
    private ImageView dragonIcon = null;
    private ImageView purpleTeamBlueIcon = null;
    private ImageView purpleTeamRedIcon = null;
    private ImageView baronIcon = null;

    /**
     * 뷰안에 좌표가 있는지 확인함
     *
     * @param view 뷰
     * @param layout 기준이 되는 레이아웃
     * @param event 이벤트
     * @param yOffset y 좌표와 뷰 상대좌표의 차이값
     * @return 포함되면 true, 아니면 false
     */
    private boolean isOverView(View view, RelativeLayout layout, MotionEvent event, int yOffset)
    {
        int viewX = (int)view.getX();
        int viewY = (int)view.getY();
        int width = view.getWidth();
        int height = view.getHeight();
        int mapX = (int)event.getX();
        // The touch y is flipped against the layout height and shifted by yOffset before the box
        // test. For example, layout height 300, touch y 100 and offset 50 give mapY 150.
        int mapY = layout.getHeight() - (int)event.getY() - yOffset;

        // The comparisons are strict, so a touch exactly on an edge counts as outside.
        if((viewX < mapX) && ((viewX + width) > mapX) && (viewY < mapY) && ((viewY + height) > mapY))
        {
            return true;
        }

        return false;
    }

    @Override
    public void clearLayout(RelativeLayout layout)
    {
        // Called by a WardTimer when its countdown ends. It removes the ward from the map but
        // leaves its WardTimer in wardTimers.
        mapLayout.removeView(layout);
    }

    /**
     * Handles move and release at the activity level, which sees every touch before any view does,
     * so the drag keeps tracking after the finger leaves wardContainer. The event always continues
     * to normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        if(event.getAction() == MotionEvent.ACTION_UP)
        {
            if(draggedWard != null)
            {
                // A drop counts only if x is left of the map's width and y is above the map's
                // height plus the 150 px drag offset. No lower bound is checked.
                int maxX = mapLayout.getWidth();
                int maxY = mapLayout.getHeight() + getDragOffset();
                int mapX = (int)event.getX();
                int mapY = (int)event.getY();

                if((maxX > mapX) && (maxY > mapY))
                {
                    // The placed ward is a fresh view, not the preview. It uses the same
                    // centre-and-lift formula, so it lands where the preview was shown, but at
                    // normal scale.
                    final RelativeLayout ward = (RelativeLayout)getLayoutInflater().inflate(R.layout.layout_ward, null);
                    ward.setX(event.getX() - (draggedWard.getWidth() / 2));
                    ward.setY(event.getY() - (draggedWard.getHeight() + getDragOffset()));

                    // The WardTimer constructor starts the countdown itself for a non-ally ward,
                    // so it runs from this moment.
                    WardTimer wardTimer = new WardTimer(ward, isAllyWard, thisActivity);
                    wardTimers.add(wardTimer);

                    mapLayout.addView(ward);

                    // An ally drop gets no visible countdown and is removed from the map by
                    // tapping it. Its WardTimer never started, so removal needs no timer cleanup.
                    if(isAllyWard == true)
                    {
                        TextView timerText = (TextView)ward.findViewById(R.id.ward_view_timer_text);
                        timerText.setVisibility(View.INVISIBLE);
                        ward.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                mapLayout.removeView(ward);
                            }
                        });
                    }
                }

                // Runs on every release, inside the map or not, so the preview always disappears
                // and the next drag starts clean.
                wardContainer.removeView(draggedWard);
                draggedWard.clearFocus();
                draggedWard = null;
            }
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            if(draggedWard != null)
            {
                // Centres the preview horizontally on the finger and raises it by its own height
                // plus 150 px, so it sits above the touch point.
                draggedWard.setX(event.getX() - (draggedWard.getWidth() / 2));
                draggedWard.setY(event.getY() - (draggedWard.getHeight() + getDragOffset()));
            }
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * Fixed vertical lift in pixels, used by every drag and drop position and by the drop bounds
     * check.
     */
    private int getDragOffset()
    {
        return 150;
    }

    @Override
    public void onClick(View view)
    {
        // Each objective answers to both its layout and its button. The first tap lights the icon,
        // shows the small text and starts the countdown. Later taps while it runs cut 30 s inside
        // ObjectiveTimer.startTimer, and the icon and text calls here simply repeat.
        switch(view.getId())
        {
            case R.id.jungletimer_blueteam_blue_layout:
            case R.id.jungletimer_blueteam_blue_button:
                blueTeamBlueIcon.setBackgroundResource(R.drawable.jungle_on);

                TextView blueTeamBlueText = timerTexts.get("blueteam_blue");
                blueTeamBlueText.setVisibility(View.VISIBLE);

                objectiveTimers[0].startTimer();
                break;
            case R.id.jungletimer_blueteam_red_layout:
            case R.id.jungletimer_blueteam_red_button:
                blueTeamRedIcon.setBackgroundResource(R.drawable.jungle_on);

                TextView blueTeamRedText = timerTexts.get("blueteam_red");
                blueTeamRedText.setVisibility(View.VISIBLE);

                objectiveTimers[1].startTimer();
                break;
            case R.id.jungletimer_puppleteam_blue_layout:
            case R.id.jungletimer_puppleteam_blue_button:
                purpleTeamBlueIcon.setBackgroundResource(R.drawable.jungle_on);

                TextView puppleTeamBlueText = timerTexts.get("puppleteam_blue");
                puppleTeamBlueText.setVisibility(View.VISIBLE);

                objectiveTimers[2].startTimer();
                break;
            case R.id.jungletimer_puppleteam_red_layout:
            case R.id.jungletimer_puppleteam_red_button:
                purpleTeamRedIcon.setBackgroundResource(R.drawable.jungle_on);

                TextView puppleTeamRedText = timerTexts.get("puppleteam_red");
                puppleTeamRedText.setVisibility(View.VISIBLE);

                objectiveTimers[3].startTimer();
                break;
            case R.id.timerjungle_dragon_layout:
            case R.id.jungletimer_dragon_button:
                dragonIcon.setBackgroundResource(R.drawable.jungle_on);

                TextView dragonText = timerTexts.get("dragon");
                dragonText.setVisibility(View.VISIBLE);

                objectiveTimers[4].startTimer();
                break;
            case R.id.timerjungle_baron_layout:
            case R.id.jungletimer_baron_button:
                baronIcon.setBackgroundResource(R.drawable.jungle_on);

                TextView baronText = timerTexts.get("baron");
                baronText.setVisibility(View.VISIBLE);

                objectiveTimers[5].startTimer();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jungletimer);
        initHomeActionBar();
        createSideMenu();
        setTitle(R.string.title_jungletimer);

        // The map image is forced square, with both sides taken from AdActivity.getWidth().
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AdActivity.getWidth(), AdActivity.getWidth());
        ImageView mapView = (ImageView)findViewById(R.id.jungletimer_map_view);
        mapView.setLayoutParams(params);

        thisActivity = this;
        // Initial value only; each drag start overwrites it.
        isAllyWard = true;
        soundManager = SoundManager.getInstance(this);

        blueTeamBlueLayout = (RelativeLayout)findViewById(R.id.jungletimer_blueteam_blue_layout);
        blueTeamRedLayout = (RelativeLayout)findViewById(R.id.jungletimer_blueteam_red_layout);
        dragonLayout = (RelativeLayout)findViewById(R.id.timerjungle_dragon_layout);
        purpleTeamBlueLayout = (RelativeLayout)findViewById(R.id.jungletimer_puppleteam_blue_layout);
        purpleTeamRedLayout = (RelativeLayout)findViewById(R.id.jungletimer_puppleteam_red_layout);
        baronLayout = (RelativeLayout)findViewById(R.id.timerjungle_baron_layout);

        blueTeamBlueLayout.setOnClickListener(this);
        blueTeamRedLayout.setOnClickListener(this);
        dragonLayout.setOnClickListener(this);
        purpleTeamBlueLayout.setOnClickListener(this);
        purpleTeamRedLayout.setOnClickListener(this);
        baronLayout.setOnClickListener(this);

        blueTeamBlueIcon = (ImageView)findViewById(R.id.jungletimer_blueteam_blue_layout_icon);
        blueTeamRedIcon = (ImageView)findViewById(R.id.jungletimer_blueteam_red_layout_icon);
        dragonIcon = (ImageView)findViewById(R.id.timerjungle_dragon_layout_icon);
        purpleTeamBlueIcon = (ImageView)findViewById(R.id.jungletimer_puppleteam_blue_layout_icon);
        purpleTeamRedIcon = (ImageView)findViewById(R.id.jungletimer_puppleteam_red_layout_icon);
        baronIcon = (ImageView)findViewById(R.id.timerjungle_baron_layout_icon);

        blueTeamBlueButton = (Button)findViewById(R.id.jungletimer_blueteam_blue_button);
        blueTeamRedButton = (Button)findViewById(R.id.jungletimer_blueteam_red_button);
        dragonButton = (Button)findViewById(R.id.jungletimer_dragon_button);
        purpleTeamBlueButton = (Button)findViewById(R.id.jungletimer_puppleteam_blue_button);
        purpleTeamRedButton = (Button)findViewById(R.id.jungletimer_puppleteam_red_button);
        baronButton = (Button)findViewById(R.id.jungletimer_baron_button);

        blueTeamBlueButton.setOnClickListener(this);
        blueTeamRedButton.setOnClickListener(this);
        dragonButton.setOnClickListener(this);
        purpleTeamBlueButton.setOnClickListener(this);
        purpleTeamRedButton.setOnClickListener(this);
        baronButton.setOnClickListener(this);

        blueTeamBlueText = (TextView)findViewById(R.id.jungletimer_blueteam_blue_text);
        blueTeamRedText = (TextView)findViewById(R.id.jungletimer_blueteam_red_text);
        dragonText = (TextView)findViewById(R.id.timerjungle_dragon_text);
        purpleTeamBlueText = (TextView)findViewById(R.id.jungletimer_puppleteam_blue_text);
        purpleTeamRedText = (TextView)findViewById(R.id.jungletimer_puppleteam_red_text);
        baronText = (TextView)findViewById(R.id.timerjungle_baron_text);

        // Keys here, in timerButtons, in timerIcons and in the ObjectiveTimer tags below must be
        // spelled the same, including puppleteam. The callbacks look views up by tag, and a miss
        // returns null.
        timerTexts = new HashMap<String, TextView>();
        timerTexts.put("blueteam_blue", blueTeamBlueText);
        timerTexts.put("blueteam_red", blueTeamRedText);
        timerTexts.put("dragon", dragonText);
        timerTexts.put("puppleteam_blue", purpleTeamBlueText);
        timerTexts.put("puppleteam_red", purpleTeamRedText);
        timerTexts.put("baron", baronText);

        timerButtons = new HashMap<String, Button>();
        timerButtons.put("blueteam_blue", blueTeamBlueButton);
        timerButtons.put("blueteam_red", blueTeamRedButton);
        timerButtons.put("dragon", dragonButton);
        timerButtons.put("puppleteam_blue", purpleTeamBlueButton);
        timerButtons.put("puppleteam_red", purpleTeamRedButton);
        timerButtons.put("baron", baronButton);

        timerIcons = new HashMap<String, ImageView>();
        timerIcons.put("blueteam_blue", blueTeamBlueIcon);
        timerIcons.put("blueteam_red", blueTeamRedIcon);
        timerIcons.put("dragon", dragonIcon);
        timerIcons.put("puppleteam_blue", purpleTeamBlueIcon);
        timerIcons.put("puppleteam_red", purpleTeamRedIcon);
        timerIcons.put("baron", baronIcon);

        wardContainer = (RelativeLayout)findViewById(R.id.jungletimer_ward_container);
        wardIcon = (ImageView)findViewById(R.id.jungletimer_ward_icon);
        trinketIcon = (ImageView)findViewById(R.id.jungletimer_trinket_icon);
        mapLayout = (RelativeLayout)findViewById(R.id.jungletimer_map_layout);

        // Only the touch down is handled here: it picks the ward or trinket icon and creates the
        // drag preview. Returning false does not keep dispatchTouchEvent from seeing the move and
        // up events that follow.
        wardContainer.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // 맵 뷰를 클릭했을때의 위치 기준 좌표를 위해서
                RelativeLayout mapView = (RelativeLayout)findViewById(R.id.jungletimer_map_view_layout);
                // Recomputed on every touch from current view sizes; isOverView subtracts it when
                // flipping the touch y.
                int yOffset = (int)(wardContainer.getHeight() - mapView.getY() - wardIcon.getHeight());

                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    if(isOverView(wardIcon, wardContainer, event, yOffset) == true)
                    {
                        draggedWard = (RelativeLayout)getLayoutInflater().inflate(R.layout.layout_ward, null);
                        // The inflated view has not been laid out yet, so getWidth and getHeight
                        // return 0 here. The preview first appears at the touch point lifted 150
                        // px, and the first move event recentres it.
                        draggedWard.setX(event.getX() - draggedWard.getWidth());
                        draggedWard.setY(event.getY() - (draggedWard.getHeight() + getDragOffset()));
                        draggedWard.setScaleX(1.5f);
                        draggedWard.setScaleY(1.5f);
                        wardContainer.addView(draggedWard);
                        // Ward icon drag: the dropped ward will count down.
                        isAllyWard = false;
                    }
                    else if(isOverView(trinketIcon, wardContainer, event, yOffset) == true)
                    {
                        draggedWard = (RelativeLayout)getLayoutInflater().inflate(R.layout.layout_ward, null);
                        View wardImage = draggedWard.findViewById(R.id.ward_view_icon);
                        // Trinket drag: red icon and hidden timer text, matching how a dropped
                        // ally ward is shown.
                        wardImage.setBackgroundResource(R.drawable.ward_red);
                        draggedWard.setX(event.getX() - draggedWard.getWidth());
                        draggedWard.setY(event.getY() - (draggedWard.getHeight() + getDragOffset()));
                        draggedWard.setScaleX(1.5f);
                        draggedWard.setScaleY(1.5f);
                        wardContainer.addView(draggedWard);

                        TextView timerText = (TextView)draggedWard.findViewById(R.id.ward_view_timer_text);
                        timerText.setVisibility(View.INVISIBLE);
                        isAllyWard = true;
                    }
                }

                return false;
            }
        });

        // Durations in ms are 4:55 (295000) for the four team entries, 5:55 (355000) for dragon
        // and 6:55 (415000) for baron. Each timer's tag ties it to its views through the three
        // maps.
        objectiveTimers = new ObjectiveTimer[6];
        objectiveTimers[0] = new ObjectiveTimer((1000 * (60 * 4)) + (1000 * 55), "blueteam_blue", this);
        objectiveTimers[1] = new ObjectiveTimer((1000 * (60 * 4)) + (1000 * 55), "blueteam_red", this);
        objectiveTimers[2] = new ObjectiveTimer((1000 * (60 * 4)) + (1000 * 55), "puppleteam_blue", this);
        objectiveTimers[3] = new ObjectiveTimer((1000 * (60 * 4)) + (1000 * 55), "puppleteam_red", this);
        objectiveTimers[4] = new ObjectiveTimer((1000 * (60 * 5)) + (1000 * 55), "dragon", this);
        objectiveTimers[5] = new ObjectiveTimer((1000 * (60 * 6)) + (1000 * 55), "baron", this);

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        TextView letterTextView = (TextView)findViewById(R.id.jungletimer_letter);
        letterTextView.setText(getString(R.string.letter_jungletimer_text));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Cancels every pending tick so no Runnable touches the views after destruction. clean
        // does nothing for timers that already finished or never started.
        for(int i = 0; i < wardTimers.size(); i++)
        {
            wardTimers.get(i).clean();
        }

        for(int i = 0; i < objectiveTimers.length; i++)
        {
            objectiveTimers[i].clean();
        }
    }

    /**
     * Called when a countdown lands exactly on 30 s. The voice clip plays only when LocaleUtil
     * reports a Korean UI and the tag is one of the six known ones. The 1000 ms vibration happens
     * in every case.
     */
    @Override
    public void setCallSound(String tag)
    {
        if(LocaleUtil.isKoreaUI() == true)
        {
            if(tag.equals("blueteam_blue") == true)
            {
                soundManager.playSound("blueblue");
            }
            else if(tag.equals("blueteam_red") == true)
            {
                soundManager.playSound("bluered");
            }
            else if(tag.equals("puppleteam_blue") == true)
            {
                soundManager.playSound("purpleblue");
            }
            else if(tag.equals("puppleteam_red") == true)
            {
                soundManager.playSound("purplered");
            }
            else if(tag.equals("dragon") == true)
            {
                soundManager.playSound("dragon");
            }
            else if(tag.equals("baron") == true)
            {
                soundManager.playSound("baron");
            }
        }

        soundManager.vibrate(1000L);
    }

    /**
     * Resets an objective to its idle look: the needtime icon and a waiting label chosen by kind.
     * It also restores the white colour and sizes, undoing the red under-30 s style from
     * showTimer, and hides the small text until the next start. The tag must be a map key, or the
     * lookups return null and the calls throw.
     */
    @Override
    public void setCompletionTimer(String tag)
    {
        ImageView iconView = timerIcons.get(tag);
        iconView.setBackgroundResource(R.drawable.needtime);

        if((tag.equals("blueteam_blue") == true) || (tag.equals("puppleteam_blue") == true))
        {
            Button button = timerButtons.get(tag);
            button.setText(R.string.timer_waiting_blue_text);
        }
        else if((tag.equals("blueteam_red") == true) || (tag.equals("puppleteam_red") == true))
        {
            Button button = timerButtons.get(tag);
            button.setText(R.string.timer_waiting_red_text);
        }
        else if(tag.equals("dragon") == true)
        {
            Button button = timerButtons.get(tag);
            button.setText(R.string.timer_waiting_dragon_text);
        }
        else if(tag.equals("baron") == true)
        {
            Button button = timerButtons.get(tag);
            button.setText(R.string.timer_waiting_baron_text);
        }

        Button button = timerButtons.get(tag);
        button.setTextColor(Color.WHITE);
        button.setTextSize(20.0f);

        TextView text = timerTexts.get(tag);
        text.setTextColor(Color.WHITE);
        text.setTextSize(14.0f);
        text.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTimer(String tag, int milliSecond)
    {
        // Formats the time as m:ss. For example, 295000 gives minute 4 and second 55, "4:55", and
        // 65000 gives "1:05" after zero padding. Whole hours are dropped by the modulo, and every
        // duration here stays below an hour.
        int minute = (milliSecond % 3600000) / 60000;
        int second = (milliSecond % 60000) / 1000;
        String remainSecond = String.valueOf(second);
        if(second < 10)
        {
            String prefix = "0";
            remainSecond = prefix + remainSecond;
        }
        String time = String.valueOf(minute) + ":" + remainSecond;

        // Below 30 s the button and text turn red and larger. Nothing here turns them back; only
        // setCompletionTimer does.
        if(milliSecond < 30000)
        {
            Button button = timerButtons.get(tag);
            button.setTextColor(Color.RED);
            button.setTextSize(26.0f);
            TextView text = timerTexts.get(tag);
            text.setTextColor(Color.RED);
            text.setTextSize(20.0f);
        }

        // The button and the small text always show the same string.
        Button button = timerButtons.get(tag);
        button.setText(time);
        TextView text = timerTexts.get(tag);
        text.setText(time);
    }
}
