/*
 * Shows the TFT synergy list in two toggle tabs, either for browsing or for picking one synergy to
 * send back to the caller. onCreate reads the "fromppboard" extra into selectionMode and takes the
 * SynergyCache singleton. loadSynergies then fetches two lists by localized category label and
 * fills each tab's LinearLayout through populateSynergyList. setupTabs creates the two ToggleTab
 * headers and shows the synergy tab first. selectionMode is read while rows are built, so it must
 * be set before loadSynergies runs; that call decides which click listeners are attached.
 */
package kr.lorvelor.ppmain.tft.synergy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.tft.synergy.SynergyCache;
import app.tft.synergy.SynergyInfo;

import java.util.ArrayList;
import java.util.List;

import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.tft.champion.TFTChampionDetailActivity;
import kr.lorvelor.riot.model_tft.TFTChampionDto;

public class TFTSynergyActivity extends PPActivity {
    /**
     * Set in onCreate before loadSynergies, because populateSynergyList asks it for tier icons and
     * colors while building champion cards.
     */
    private SynergyCache dataManager = null;
    // Set when opened from the board: tapping a synergy returns it as the result
    private boolean selectionMode = false;

    private ToggleTab synergyTab;
    private ToggleTab otherTab;

    private LinearLayout synergyLayout;
    private LinearLayout otherLayout;

    /**
     * Inflates one row per SynergyInfo and appends it, followed by a full-width spacer 2dp high,
     * to parentLayout. Each row's champions go into a strip, and each champion card is followed by
     * a 4dp-wide spacer. Icon drawables are looked up by name as "tft_" plus the lowercased key,
     * so a key "Ranger" resolves "tft_ranger".
     */
    private void populateSynergyList(LinearLayout parentLayout, ArrayList<SynergyInfo> tftSynergyInfoList) {
        ResourceIdResolver resolver = ResourceIdResolver.getInstance(this);
        for(SynergyInfo info : tftSynergyInfoList) {
            LinearLayout synergyRowLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.synergy_row_item, null);
            ImageView iconImageView = synergyRowLayout.findViewById(R.id.synergy_row_icon);
            iconImageView.setImageResource(resolver.getResID("tft_" + info.getSynergyDto().key.toLowerCase()));

            TextView titleTextView = synergyRowLayout.findViewById(R.id.synergy_row_title);
            titleTextView.setText(info.getSynergyDto().name);

            LinearLayout championLayout = synergyRowLayout.findViewById(R.id.synergy_row_champion_layout);
            List<TFTChampionDto> list = info.getChampionDtoList();
            // A null champion list leaves the row's champion strip empty and still shows the rest
            // of the row.
            if(list != null) {
                for(TFTChampionDto championDto : list) {
                    LinearLayout champLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.tft_champ_item_dark_tiny, null);
                    ImageView champIconImageView = champLayout.findViewById(R.id.champIcon);
                    champIconImageView.setImageResource(resolver.getResID("tft_" + championDto.key.toLowerCase()));

                    TextView champName = champLayout.findViewById(R.id.champName);
                    champName.setText(championDto.name);

                    ImageView tierIcon = champLayout.findViewById(R.id.tier_icon);
                    // Cost 1 champions get no tier icon. INVISIBLE rather than GONE keeps the
                    // icon's space, so cards keep the same layout. A cost 3 champion shows
                    // getTierIcon(3).
                    if(championDto.cost > 1) {
                        tierIcon.setVisibility(View.VISIBLE);
                        tierIcon.setImageResource(dataManager.getTierIcon(championDto.cost));
                    } else {
                        tierIcon.setVisibility(View.INVISIBLE);
                    }

                    TextView costTextView = champLayout.findViewById(R.id.champCost);
                    costTextView.setText("$" + String.valueOf(championDto.cost));
                    // The cost label and the card background use the same tier color for a given
                    // cost.
                    costTextView.setBackgroundColor(getResources().getColor(dataManager.getTierColor(championDto.cost)));

                    RelativeLayout backgroundLayout = champLayout.findViewById(R.id.background_layout);
                    backgroundLayout.setBackgroundColor(getResources().getColor(dataManager.getTierColor(championDto.cost)));

                    // While picking a synergy, champion cards get no listener, so a tap cannot
                    // open the champion detail screen instead of choosing.
                    if(!selectionMode) {
                        champLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(TFTSynergyActivity.this, TFTChampionDetailActivity.class);
                                intent.putExtra("champion_key", championDto.key);
                                startActivity(intent);
                            }
                        });
                    }

                    championLayout.addView(champLayout);
                    championLayout.addView(createSpacer(getDPSize(4), LinearLayout.LayoutParams.MATCH_PARENT));
                }
            }

            TextView descriptionTextView = synergyRowLayout.findViewById(R.id.synergy_row_description);
            String descriptionString = info.getSynergyDto().description;
            // The description is rendered as HTML. When it is null or empty, the view is set to
            // GONE so it takes no space in the row.
            if(!StringUtils.isNullOrEmpty(descriptionString)) {
                descriptionTextView.setText(Html.fromHtml(descriptionString));
            } else {
                descriptionTextView.setVisibility(View.GONE);
            }

            TextView applyTextView = synergyRowLayout.findViewById(R.id.synergy_row_apply);
            String applyString = info.getEffectListString();
            if(!StringUtils.isNullOrEmpty(applyString)) {
                applyTextView.setText(applyString);
            } else {
                applyTextView.setVisibility(View.GONE);
            }

            // In selection mode the whole row is the tap target. The result carries the key, the
            // derived image name and the display name, then the activity closes.
            if(selectionMode) {
                synergyRowLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("key", info.getSynergyDto().key);
                        intent.putExtra("imageName", "tft_" + info.getSynergyDto().key.toLowerCase());
                        intent.putExtra("name", info.getSynergyDto().name);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }

            parentLayout.addView(synergyRowLayout);
            parentLayout.addView(createSpacer(LinearLayout.LayoutParams.MATCH_PARENT, getDPSize(2)));
        }
    }

    /**
     * Keeps both tab layouts in fields because onTabSelected toggles their visibility later. The
     * two lists come from the cache keyed by the localized "synergy" and "others" strings.
     */
    private void loadSynergies() {
        synergyLayout = findViewById(R.id.tab_synergy);
        otherLayout = findViewById(R.id.tab_others);
        ArrayList<SynergyInfo> tftSynergyInfoList = dataManager.getTFTSynergyInfoList(getString(R.string.tft_string_synergy));
        ArrayList<SynergyInfo> tftOtherInfoList = dataManager.getTFTSynergyInfoList(getString(R.string.tft_string_others));

        populateSynergyList(synergyLayout, tftSynergyInfoList);
        populateSynergyList(otherLayout, tftOtherInfoList);
    }

    /**
     * Builds an empty LinearLayout of the given size, used only as a gap between rows or cards.
     */
    private LinearLayout createSpacer(int width, int height) {
        LinearLayout spaceLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        spaceLayout.setLayoutParams(lp);
        return spaceLayout;
    }

    /**
     * Only the synergy tab's title view selects the synergy tab; any other view, including the
     * other tab's title, selects the others tab. setupTabs also calls it directly to set the first
     * state.
     */
    private void onTabSelected(View v) {
        if(synergyTab.getTitleView().equals(v)) {
            synergyLayout.setVisibility(View.VISIBLE);
            otherLayout.setVisibility(View.GONE);
            synergyTab.setSelectedOn();
            otherTab.setSelectedOff();
        } else {
            synergyLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.VISIBLE);
            synergyTab.setSelectedOff();
            otherTab.setSelectedOn();
        }
    }

    /**
     * Must run after loadSynergies, because onTabSelected reads synergyLayout and otherLayout and
     * would fail while they are null.
     */
    private void setupTabs() {
        TextView synergyTitle = findViewById(R.id.synergy_title);
        synergyTab = new ToggleTab(getString(R.string.board_descriptor_title_synergy), synergyTitle, findViewById(R.id.synergy_indicator), findViewById(R.id.synergy_background));
        TextView otherTitle = findViewById(R.id.other_title);
        otherTab = new ToggleTab(getString(R.string.board_descriptor_title_others), otherTitle, findViewById(R.id.other_indicator), findViewById(R.id.other_background));

        onTabSelected(synergyTitle);
    }

    /**
     * Registers itself as its title's click listener and restyles the indicator, background and
     * title for the on and off states.
     */
    class ToggleTab implements View.OnClickListener {
        private String label;
        private TextView titleView;
        private LinearLayout indicator;
        private LinearLayout background;

        public ToggleTab(String label, TextView titleView, LinearLayout indicator, LinearLayout background) {
            this.label = label;
            this.titleView = titleView;
            this.indicator = indicator;
            this.background = background;
            this.titleView.setOnClickListener(this);
        }

        public TextView getTitleView() {
            return titleView;
        }

        @Override
        public void onClick(View v) {
            onTabSelected(v);
        }

        public void setSelectedOff() {
            indicator.setBackgroundColor(getResources().getColor(R.color.CTransparent));
            background.setBackgroundColor(getResources().getColor(R.color.PPThemeOXBackgroundDark));
            titleView.setTextColor(getResources().getColor(R.color.CWhiteOX));
            titleView.setText(label);
        }

        public void setSelectedOn() {
            titleView.setTextColor(getResources().getColor(R.color.CYellowOX));
            indicator.setBackgroundColor(getResources().getColor(R.color.PPThemeOXYellowDark));
            background.setBackgroundColor(getResources().getColor(R.color.PPThemePurpleBlackOX));
            // The selected label is wrapped in bold tags and parsed as HTML. The unselected label
            // is set as plain text.
            titleView.setText(Html.fromHtml("<b>" + label + "</b>"));
        }
    }

    /**
     * Any OK result that carries data is passed unchanged to this activity's own caller, and the
     * activity then closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null && resultCode == RESULT_OK) {
            try {
                setResult(RESULT_OK, data);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tft_synergy);
        initHomeActionBar();
        createSideMenu();

        dataManager = SynergyCache.getInstance();

        Intent intent = getIntent();
        // Defaults to false, so a plain launch browses: champion cards open details and rows are
        // not selectable.
        selectionMode = intent.getBooleanExtra("fromppboard", false);
        setTitle(getString(R.string.action_bar_title_tft_synergy));
        loadSynergies();
        setupTabs();
    }
}
