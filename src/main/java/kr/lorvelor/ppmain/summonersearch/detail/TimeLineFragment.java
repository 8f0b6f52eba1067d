/*
 * Shows a match's event timeline as a scrolling list that the user can switch between champion
 * kills, building destructions and elite monster kills. onCreateView reads the serialized
 * TimeLineInfo, the viewed participant's id and the blue-win flag from the fragment arguments.
 * onViewCreated then colors the victory and defeat labels, fills a spinner with the three
 * categories and attaches the inner adapter. Picking a spinner entry calls setItemType, which
 * changes the list that getItemCount and onBindViewHolder read and redraws every row. Tapping a
 * champion icon opens a dialog with that player's image, summoner name and team.
 */
package kr.lorvelor.ppmain.summonersearch.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kr.lorvelor.ppmain.R;

import matchinfo.BuildingKillInfo;
import matchinfo.ChampionKillInfo;
import matchinfo.EliteMonsterKillInfo;
import matchinfo.PlayerInfo;
import matchinfo.TimeLineInfo;

import java.util.ArrayList;

import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.pplib.util.ResourceIdResolver;

public class TimeLineFragment extends Fragment {

    /**
     * Event data taken from the "timeLineInfo" argument and handed to the adapter when the adapter
     * is built.
     */
    private TimeLineInfo timeLineInfo;
    /**
     * The spinner listener is registered before this field is assigned in onViewCreated, so the
     * listener checks it for null before use.
     */
    private TimeLineAdapter timeLineAdapter;
    /**
     * Id of the player whose match is being viewed. Rows where this id is the killer or the victim
     * get a marker.
     */
    private int participantId;
    /**
     * Chooses which of the two stat labels shows victory. It is read from the "isBlueWin" argument
     * and is false when that key is absent.
     */
    private boolean blueWin;

    /**
     * The first argument always gets the victory text and win color, and the second gets the
     * defeat text and lose color. Callers pick the winning side by swapping the arguments.
     */
    private void styleTeamLabels(TextView leftLabel, TextView rightLabel) {
        leftLabel.setText(R.string.victory);
        leftLabel.setTextColor(getResources().getColor(R.color.win_color));
        rightLabel.setText(R.string.defeat);
        rightLabel.setTextColor(getResources().getColor(R.color.lose_color));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here, or this line throws. Missing int and boolean keys
        // fall back to the Bundle defaults of 0 and false.
        this.timeLineInfo = (TimeLineInfo) getArguments().getSerializable("timeLineInfo");
        this.participantId = getArguments().getInt("participantId");
        this.blueWin = getArguments().getBoolean("isBlueWin");

        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_match_timeline, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView leftStatLabel = view.findViewById(R.id.timeline_left_label);
        TextView rightStatLabel = view.findViewById(R.id.timeline_right_label);
        // When blue won, the left label reads victory. Otherwise the arguments are swapped, so the
        // right label reads victory and the left reads defeat.
        if (this.blueWin) {
            styleTeamLabels(leftStatLabel, rightStatLabel);
        } else {
            styleTeamLabels(rightStatLabel, leftStatLabel);
        }

        // The listener maps a choice by comparing label text, not by position, so reordering these
        // entries keeps the mapping. If two labels resolved to the same text, both would map to
        // the first matching branch.
        final ArrayList<String> spinnerItems = new ArrayList<>();
        spinnerItems.add(getString(R.string.champion_kill));
        spinnerItems.add(getString(R.string.building_destroy));
        spinnerItems.add(getString(R.string.object_kill));
        Spinner spinnerCategory = view.findViewById(R.id.timeline_spinner);
        ArrayAdapter<String> lineAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, spinnerItems);
        lineAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinnerCategory.setAdapter(lineAdapter);
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A null view or an adapter not yet created skips the update, and the list keeps
                // its current type.
                if (view != null) {
                    if (timeLineAdapter != null) {
                        String itemName = spinnerItems.get(position);
                        // The numbers passed here equal the adapter's constants: 0 is
                        // TYPE_CHAMPION, 1 is TYPE_BUILDING and 2 is TYPE_ELITEMONSTER.
                        if (getString(R.string.champion_kill).equals(itemName)) {
                            timeLineAdapter.setItemType(0);
                        } else if (getString(R.string.building_destroy).equals(itemName)) {
                            timeLineAdapter.setItemType(1);
                        } else if (getString(R.string.object_kill).equals(itemName)) {
                            timeLineAdapter.setItemType(2);
                        }
                    }
                }
            }

            // Clearing the selection leaves the adapter showing whichever list was last chosen.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        RecyclerView timeLineRecyclerView = view.findViewById(R.id.timeline_list);
        timeLineRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        timeLineRecyclerView.setHasFixedSize(true);
        // The adapter starts on champion kills, which matches the spinner's first entry, so list
        // and spinner agree before any selection.
        timeLineAdapter = new TimeLineAdapter(timeLineInfo);
        timeLineRecyclerView.setAdapter(timeLineAdapter);
    }

    /**
     * This is an inner class, so it uses the fragment's getContext, getString and participantId
     * directly. Its own timeLineInfo field shadows the fragment's field of the same name.
     */
    class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.TimeLineViewHolder> {

        /**
         * These constants serve both as values of itemType and as the view type reported for every
         * row. All three kinds inflate the same row layout.
         */
        public static final int TYPE_CHAMPION = 0;
        public static final int TYPE_BUILDING = 1;
        public static final int TYPE_ELITEMONSTER = 2;
        private final TimeLineInfo timeLineInfo;
        private final ResourceIdResolver resourceProvider;
        /**
         * Selects which of the three event lists backs the count and the binding. It is changed
         * only through setItemType.
         */
        private int itemType;

        public TimeLineAdapter(TimeLineInfo timeLineInfo) {
            this.timeLineInfo = timeLineInfo;
            // Turns a championImageName into a drawable resource id for the killer and victim
            // buttons.
            this.resourceProvider = ResourceIdResolver.getInstance(getContext());
            this.itemType = TYPE_CHAMPION;
        }

        /**
         * The button is always made visible. When the killer id has no entry in playerInfoMap, a
         * fixed image is shown and any earlier click listener is removed.
         */
        private void bindChampionButton(ImageButton killerButton, PlayerInfo killerInfo) {
            killerButton.setVisibility(View.VISIBLE);
            if (killerInfo != null) {
                killerButton.setImageResource(resourceProvider.getResID(killerInfo.championImageName));
                killerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChampionPopup(resourceProvider.getResID(killerInfo.championImageName), killerInfo.summonerName, killerInfo.teamId);
                    }
                });
            } else {
                killerButton.setImageResource(R.drawable.ic_timeline_unknown);
                killerButton.setOnClickListener(null);
            }
        }

        @Override
        public TimeLineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match_timeline, parent, false);
            return new TimeLineViewHolder(view);
        }

        @Override
        public void onBindViewHolder(TimeLineViewHolder holder, int position) {
            // Rows are recycled even after the list type changes, so each branch sets the
            // visibility of the row views it uses. A position at or beyond the chosen list's size
            // leaves the row's views as they were.
            switch (itemType) {
                case TYPE_BUILDING:
                    if (timeLineInfo.buildingKillInfoList.size() > position) {
                        BuildingKillInfo buildingKillInfo = timeLineInfo.buildingKillInfoList.get(position);
                        holder.timeText.setText(DateUtils.parseSecondsString(buildingKillInfo.timestamp));
                        if (buildingKillInfo.teamId == 200) {
                            holder.rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.team_blue_bg));
                        } else {
                            holder.rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.team_red_bg));
                        }
                        // playerInfoMap is keyed by participant id, and an id with no entry gives
                        // null, which bindChampionButton shows as an unknown icon.
                        final PlayerInfo killerInfo = timeLineInfo.playerInfoMap.get(buildingKillInfo.killerId);
                        bindChampionButton(holder.championButton, killerInfo);
                        // Building rows have no victim, so the victim icon area is hidden.
                        holder.victimFrame.setVisibility(View.GONE);
                        if (buildingKillInfo.killerId == participantId) {
                            holder.killerMarker.setVisibility(View.VISIBLE);
                        } else {
                            holder.killerMarker.setVisibility(View.GONE);
                        }
                        holder.eventText.setVisibility(View.VISIBLE);
                        // Tower rows end with the tower type and other buildings end with the
                        // building type. For example, the text reads laneType, then lane_suffix,
                        // then towerType, separated by spaces. The check compares the data's
                        // buildingType with a string resource, so the data must use exactly that
                        // text.
                        if (buildingKillInfo.buildingType.equals(getString(R.string.tower_building))) {
                            holder.eventText.setText(buildingKillInfo.laneType + " " + getString(R.string.lane_suffix) + " " + buildingKillInfo.towerType);
                        } else {
                            holder.eventText.setText(buildingKillInfo.laneType + " " + getString(R.string.lane_suffix) + " " + buildingKillInfo.buildingType);
                        }
                        holder.detailText.setText(R.string.destroyed);
                        // Only position 0 gets the first-tower badge, so which event earns it
                        // depends on the order of buildingKillInfoList. Every other row hides the
                        // badge.
                        if (position == 0) {
                            holder.badgeText.setVisibility(View.VISIBLE);
                            holder.badgeText.setText(R.string.first_tower);
                            // The badge background resource is cast to GradientDrawable so its
                            // fill can be set to red. The cast throws if that resource is another
                            // drawable type.
                            GradientDrawable shape =  (GradientDrawable) getContext().getResources().getDrawable(R.drawable.bg_timeline_badge);
                            shape.setColor(getContext().getResources().getColor(R.color.red));
                            holder.badgeText.setBackground(shape);
                        } else {
                            holder.badgeText.setVisibility(View.GONE);
                        }
                    }
                    break;
                case TYPE_ELITEMONSTER:
                    if (timeLineInfo.eliteMonsterKillInfoList.size() > position) {
                        EliteMonsterKillInfo eliteMonsterKillInfo = timeLineInfo.eliteMonsterKillInfoList.get(position);
                        holder.timeText.setText(DateUtils.parseSecondsString(eliteMonsterKillInfo.timestamp));
                        // Team 100 uses the blue background and team 200 uses the red one. Any
                        // other id, such as a kill credited to no team, gets the neutral
                        // background.
                        if (eliteMonsterKillInfo.teamId == 100) {
                            holder.rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.team_blue_bg));
                        } else if (eliteMonsterKillInfo.teamId == 200) {
                            holder.rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.team_red_bg));
                        } else {
                            holder.rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.team_none_bg));
                        }
                        // As with buildings, a killer id with no map entry shows the unknown icon.
                        final PlayerInfo killerInfo = timeLineInfo.playerInfoMap.get(eliteMonsterKillInfo.killerId);
                        bindChampionButton(holder.championButton, killerInfo);
                        holder.victimFrame.setVisibility(View.GONE);
                        if (eliteMonsterKillInfo.killerId == participantId) {
                            holder.killerMarker.setVisibility(View.VISIBLE);
                        } else {
                            holder.killerMarker.setVisibility(View.GONE);
                        }
                        holder.eventText.setVisibility(View.VISIBLE);
                        // A dragon shows its sub type, for example the dragon's element, and any
                        // other monster shows its monster type.
                        if (eliteMonsterKillInfo.monsterType.equals(getString(R.string.dragon))) {
                            holder.eventText.setText(eliteMonsterKillInfo.monsterSubType);
                        } else {
                            holder.eventText.setText(eliteMonsterKillInfo.monsterType);
                        }
                        holder.detailText.setText(R.string.killed);
                        // Elite monster rows never carry a badge, so a badge left over from a
                        // recycled champion or building row is hidden here.
                        holder.badgeText.setVisibility(View.GONE);
                    }
                    break;
                case TYPE_CHAMPION:
                    if (timeLineInfo.championKillInfoList.size() > position) {
                        final ChampionKillInfo championKillInfo = timeLineInfo.championKillInfoList.get(position);
                        holder.timeText.setText(DateUtils.parseSecondsString(championKillInfo.timestamp));
                        if (championKillInfo.teamId == 100) {
                            holder.rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.team_blue_bg));
                        } else if (championKillInfo.teamId == 200) {
                            holder.rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.team_red_bg));
                        } else {
                            holder.rowLayout.setBackgroundColor(getContext().getResources().getColor(R.color.team_none_bg));
                        }
                        final PlayerInfo killerInfo = timeLineInfo.playerInfoMap.get(championKillInfo.killerId);
                        bindChampionButton(holder.championButton, killerInfo);
                        // The victim frame appears only when the victim id has a map entry. Its
                        // click listener captures this row's victimInfo, and rebinding the row
                        // replaces it.
                        final PlayerInfo victimInfo = timeLineInfo.playerInfoMap.get(championKillInfo.victimId);
                        if (victimInfo != null) {
                            holder.victimFrame.setVisibility(View.VISIBLE);
                            holder.victimButton.setImageResource(resourceProvider.getResID(victimInfo.championImageName));
                            holder.victimButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showChampionPopup(resourceProvider.getResID(victimInfo.championImageName), victimInfo.summonerName, victimInfo.teamId);
                                }
                            });
                        } else {
                            holder.victimFrame.setVisibility(View.GONE);
                        }

                        // The killer check comes first. If participantId matched both killerId and
                        // victimId, only the killer marker would show.
                        if (championKillInfo.killerId == participantId) {
                            holder.killerMarker.setVisibility(View.VISIBLE);
                            holder.victimMarker.setVisibility(View.GONE);
                        } else if (championKillInfo.victimId == participantId) {
                            holder.killerMarker.setVisibility(View.GONE);
                            holder.victimMarker.setVisibility(View.VISIBLE);
                        } else {
                            holder.killerMarker.setVisibility(View.GONE);
                            holder.victimMarker.setVisibility(View.GONE);
                        }
                        // Champion rows hide the event text because the killer and victim icons
                        // already carry the event.
                        holder.eventText.setVisibility(View.GONE);
                        holder.detailText.setText(R.string.killed);
                        // The flag is true exactly when a badge is made visible, so the red
                        // background is applied only to shown badges. For position 0 with a solo
                        // kill, the badge reads first_blood and solo_kill joined by a comma.
                        // Position 0 alone reads first_blood, and a solo kill at any other
                        // position reads solo_kill.
                        boolean show1kill = false;
                        if (championKillInfo.isSoloKill && (position == 0)) {
                            holder.badgeText.setVisibility(View.VISIBLE);
                            holder.badgeText.setText(getString(R.string.first_blood) + ", " + getString(R.string.solo_kill));
                            show1kill = true;
                        } else if (position == 0) {
                            holder.badgeText.setVisibility(View.VISIBLE);
                            holder.badgeText.setText(R.string.first_blood);
                            show1kill = true;
                        } else if (championKillInfo.isSoloKill) {
                            holder.badgeText.setVisibility(View.VISIBLE);
                            holder.badgeText.setText(R.string.solo_kill);
                            show1kill = true;
                        } else {
                            holder.badgeText.setVisibility(View.GONE);
                        }
                        if (show1kill) {
                            GradientDrawable shape =  (GradientDrawable) getContext().getResources().getDrawable(R.drawable.bg_timeline_badge);
                            shape.setColor(getContext().getResources().getColor(R.color.red));
                            holder.badgeText.setBackground(shape);
                        }
                    }
                    break;
            }
        }

        /**
         * Every position returns the same value, so one list never mixes view types. After
         * setItemType, all rows report the new type.
         */
        @Override
        public int getItemViewType(int position) {
            return itemType;
        }

        @Override
        public int getItemCount() {
            // An itemType outside the three constants falls through to 0, which gives an empty
            // list.
            switch (itemType) {
                case TYPE_CHAMPION:
                    return timeLineInfo.championKillInfoList.size();
                case TYPE_BUILDING:
                    return timeLineInfo.buildingKillInfoList.size();
                case TYPE_ELITEMONSTER:
                    return timeLineInfo.eliteMonsterKillInfoList.size();
            }
            return 0;
        }

        /**
         * Any int is accepted, and values outside 0 to 2 show nothing. notifyDataSetChanged is
         * needed because both the row count and each row's contents change with the type.
         */
        public void setItemType(int pos) {
            this.itemType = pos;
            notifyDataSetChanged();
        }

        /**
         * Team 100 gets the blue label and color, and any other team id gets the red label and
         * color. A new dialog is built on every tap.
         */
        public void showChampionPopup(int resId, String championName, int teamId) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The view is inflated with no parent because the dialog adopts it through setView.
            View popupView = inflater.inflate(R.layout.dialog_timeline_champion, null);
            ImageView champImage = popupView.findViewById(R.id.timeline_popup_image);
            champImage.setImageResource(resId);
            TextView champName = popupView.findViewById(R.id.timeline_popup_name);
            champName.setText(championName);
            TextView champTeam = popupView.findViewById(R.id.timeline_popup_team);
            if (teamId == 100) {
                champTeam.setTextColor(getResources().getColor(R.color.team_blue_bg));
                champTeam.setText(R.string.team_blue);
            } else {
                champTeam.setTextColor(getResources().getColor(R.color.team_red_bg));
                champTeam.setText(R.string.team_red);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(popupView);
            final AlertDialog alertDialog = builder.create();
            // The animation style is set on the created dialog's window before show(), so it
            // applies when the dialog opens. create() must come first, because the builder itself
            // has no window.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
            alertDialog.show();
        }

        /**
         * Looks up each row's child views once when the row is inflated, so binding does not
         * repeat findViewById.
         */
        public class TimeLineViewHolder extends RecyclerView.ViewHolder {

            private final TextView timeText;
            private final LinearLayout rowLayout;
            private final ImageButton championButton;
            private final ImageView killerMarker;
            private final FrameLayout victimFrame;
            private final ImageButton victimButton;
            private final ImageView victimMarker;
            private final TextView detailText;
            private final TextView eventText;
            private final TextView badgeText;

            /**
             * Each id must exist in the row layout. A missing id leaves its field null, and
             * binding would then throw.
             */
            public TimeLineViewHolder(View itemView) {
                super(itemView);

                timeText = itemView.findViewById(R.id.time);
                rowLayout = itemView.findViewById(R.id.timeline_row);
                championButton = itemView.findViewById(R.id.timeline_killer);
                killerMarker = itemView.findViewById(R.id.timeline_killer_marker);
                victimFrame = itemView.findViewById(R.id.timeline_victim_frame);
                victimButton = itemView.findViewById(R.id.timeline_victim);
                victimMarker = itemView.findViewById(R.id.timeline_victim_marker);
                eventText = itemView.findViewById(R.id.timeline_event);
                detailText = itemView.findViewById(R.id.timeline_detail);
                badgeText = itemView.findViewById(R.id.timeline_badge);
            }
        }
    }
}
