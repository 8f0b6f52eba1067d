/*
 * Builds a statistics page summing match statistics over a list of participants that arrives in
 * the fragment arguments. onCreateView reads that list and records the screen width. onViewCreated
 * then totals the counters, averages the per-game values and turns three damage breakdowns into
 * percentages. It shows them as striped text rows and as coloured bars sized by createBar from the
 * stored width, so the width must be read before the view is built.
 */
package kr.lorvelor.ppmain.summonersearch.result;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import kr.lorvelor.ppmain.R;

import java.util.ArrayList;

import kr.lorvelor.pplib.materialviewpager.MaterialViewPagerHelper;
import kr.lorvelor.ppmain.tier.TierUtil;

import riot.api.dto.ParticipantDto2;

public class StatisticsFragment extends Fragment {

    private NestedScrollView scrollView;

    /**
     * Display width in pixels, set in onCreateView and read by createBar; bars are only sized
     * correctly after it has been set.
     */
    private float screenWidth;
    /**
     * Participants deserialized from the "participant_list" argument; every statistic on the page
     * is computed from this list.
     */
    private ArrayList<ParticipantDto2> participants;

    public StatisticsFragment() {
    }

    /**
     * Returns one coloured segment of a stacked bar whose width is the given percentage of the
     * usable width. Three segments whose percents add up to 100 fill that width.
     */
    private LinearLayout createBar(int percent, int color) {

        // horizontal padding of the list on both sides
        int listPadding = TierUtil.getDPSize(getContext(), 40);
        // Usable width is the screen width minus the TierUtil.getDPSize value for 40; if that
        // gives 1000 pixels, a 30 percent segment is 1000 * 30 / 100 = 300 pixels wide.
        int width = (int) screenWidth - listPadding;

        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundColor(getContext().getResources().getColor(color));
        // Multiplying before dividing keeps integer precision, and the result is truncated;
        // MATCH_PARENT height lets the segment fill the bar container vertically.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * percent / 100, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);

        return layout;
    }

    /**
     * Inflates one title/value row; callers alternate the even flag so that every other row gets
     * the grey background, which gives the list its stripes.
     */
    private LinearLayout createStatRow(int titleId, int value, boolean even) {
        // Inflated without a parent, so the row is sized by the LinearLayout it is later added to.
        LinearLayout layout = (LinearLayout)getLayoutInflater().inflate(R.layout.summoner_statistics_even_row, null);
        if(even) {
            layout.setBackgroundColor(getResources().getColor(R.color.color_grey_background));
        }
        ((TextView)layout.findViewById(R.id.title)).setText(titleId);
        ((TextView)layout.findViewById(R.id.value)).setText(String.valueOf(value));
        return layout;
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The caller must put the participant list under "participant_list" in the arguments;
        // onViewCreated reads the list this line stores.
        Bundle bundle = getArguments();
        participants = (ArrayList<ParticipantDto2>) bundle.getSerializable("participant_list");

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Taken here because createBar, which runs later in onViewCreated, needs it.
        screenWidth = metrics.widthPixels;

        return inflater.inflate(R.layout.summoner_statistics, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance)
    {
        super.onViewCreated(view, savedInstance);

        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        // Hands the scroll view to MaterialViewPagerHelper together with the hosting activity.
        MaterialViewPagerHelper.registerScrollView(getActivity(), scrollView);


        LinearLayout contentsLayout = (LinearLayout)view.findViewById(R.id.contentsLayout);
        // The whole statistics page is filled in while detached and added to contentsLayout only
        // at the end.
        LinearLayout content = (LinearLayout)getLayoutInflater().inflate(R.layout.summoner_statistics_page, null);


        int pentaKills = 0;
        int quadraKills = 0;
        int tripleKills = 0;
        int doubleKills = 0;
        int kills = 0;
        int deaths = 0;
        int assists = 0;
        int firstBloodKill = 0;
        int firstTowerKill = 0;

        // Damage totals are kept as long, so the sums and the later multiplication by 100 are done
        // in long arithmetic before dividing.
        long totalPhysicalDamageDealt = 0;
        long totalMagicDamageDealt = 0;
        long totalTrueDamageDealt = 0;
        long totalPhysicalDamageDealtToChampions = 0;
        long totalMagicDamageDealtToChampions = 0;
        long totalTrueDamageDealtToChampions = 0;
        long totalPhysicalDamageTaken = 0;
        long totalMagicDamageTaken = 0;
        long totalTrueDamageTaken = 0;

        int totalMinionsKilled = 0;
        int totalGoldEarned = 0;
        int totalWardsPlaced = 0;
        int totalWardsKilled = 0;
        int totalVisionWardsBoughtInGame = 0;

        for(ParticipantDto2 participant : participants) {
            pentaKills += participant.pentaKills;
            quadraKills += participant.quadraKills;
            tripleKills += participant.tripleKills;
            doubleKills += participant.doubleKills;
            kills += participant.kills;
            deaths += participant.deaths;
            assists += participant.assists;

            // First blood and first tower are booleans per participant, so these totals count how
            // many participants got them.
            if(participant.firstBloodKill) {
                firstBloodKill++;
            }
            if(participant.firstTowerKill) {
                firstTowerKill++;
            }


            totalPhysicalDamageDealt += participant.physicalDamageDealt;
            totalMagicDamageDealt += participant.magicDamageDealt;
            totalTrueDamageDealt += participant.trueDamageDealt;
            totalPhysicalDamageDealtToChampions += participant.physicalDamageDealtToChampions;
            totalMagicDamageDealtToChampions += participant.magicDamageDealtToChampions;
            totalTrueDamageDealtToChampions += participant.trueDamageDealtToChampions;
            totalPhysicalDamageTaken += participant.physicalDamageTaken;
            totalMagicDamageTaken += participant.magicDamageTaken;
            totalTrueDamageTaken += participant.trueDamageTaken;

            totalMinionsKilled += participant.totalMinionsKilled;
            totalGoldEarned += participant.goldEarned;
            totalWardsPlaced += participant.wardsPlaced;
            totalWardsKilled += participant.wardsKilled;
            totalVisionWardsBoughtInGame += participant.visionWardsBoughtInGame;
        }

        // Integer division truncates each average, e.g. 1555 minions over 10 participants gives
        // 155.
        int averageMinions = totalMinionsKilled / participants.size();
        int averageGoldEarned = totalGoldEarned / participants.size();
        int averageWardsPlaced = totalWardsPlaced / participants.size();
        int averageWardsKilled = totalWardsKilled / participants.size();
        int averageVisionWardsBoughtInGame = totalVisionWardsBoughtInGame / participants.size();

        LinearLayout statisticsLayout = (LinearLayout)content.findViewById(R.id.statistics_layout);

        // The stripe flag alternates starting with true, so the first, third and every odd row are
        // shaded.
        statisticsLayout.addView(createStatRow(R.string.statistics_pentakills, pentaKills, true));
        statisticsLayout.addView(createStatRow(R.string.statistics_quadrakills, quadraKills, false));
        statisticsLayout.addView(createStatRow(R.string.statistics_triplekills, tripleKills, true));
        statisticsLayout.addView(createStatRow(R.string.statistics_doublekills, doubleKills, false));
        statisticsLayout.addView(createStatRow(R.string.statistics_kills, kills, true));
        statisticsLayout.addView(createStatRow(R.string.statistics_deaths, deaths, false));
        statisticsLayout.addView(createStatRow(R.string.statistics_assists, assists, true));
        statisticsLayout.addView(createStatRow(R.string.statistics_first_blood, firstBloodKill, false));
        statisticsLayout.addView(createStatRow(R.string.statistics_first_tower, firstTowerKill, true));



        long totalDamageDealt = totalPhysicalDamageDealt + totalMagicDamageDealt + totalTrueDamageDealt;
        // Physical and magic shares are floored percentages, and true damage takes whatever
        // remains of 100. For example, 333/333/334 out of 1000 gives 33, 33 and 34, so the three
        // bars always add up to the full width.
        int physicalP = (int)((totalPhysicalDamageDealt * 100) / totalDamageDealt);
        int magicP = (int)((totalMagicDamageDealt * 100) / totalDamageDealt);
        int trueP = 100 - (physicalP + magicP);
        // Keeps the remainder from going below zero when the first two shares already add up to
        // more than 100.
        if(trueP < 0) {
            trueP = 0;
        }

        // Same split as the total-damage bar, but counting only damage dealt to champions.
        long totalDamageDealtToChampions = totalPhysicalDamageDealtToChampions + totalMagicDamageDealtToChampions + totalTrueDamageDealtToChampions;
        int physicalCP = (int)((totalPhysicalDamageDealtToChampions * 100) / totalDamageDealtToChampions);
        int magicCP = (int)((totalMagicDamageDealtToChampions * 100) / totalDamageDealtToChampions);
        int trueCP = 100 - (physicalCP + magicCP);
        if(trueCP < 0) {
            trueCP = 0;
        }

        // Same split, applied to damage taken.
        long totalDamageTaken = totalPhysicalDamageTaken + totalMagicDamageTaken + totalTrueDamageTaken;
        int physicalTP = (int)((totalPhysicalDamageTaken * 100) / totalDamageTaken);
        int magicTP = (int)((totalMagicDamageTaken * 100) / totalDamageTaken);
        int trueTP = 100 - (physicalTP + magicTP);
        if(trueTP < 0) {
            trueTP = 0;
        }

        LinearLayout totalDamageDealtLayout = (LinearLayout)content.findViewById(R.id.total_damage_dealt);
        // Each of the three breakdowns inflates its own copy of summoner_statistics_damage_info;
        // the bar segments are added in physical, magic, true order inside its bar_container.
        LinearLayout totalDamageDealtInfoLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.summoner_statistics_damage_info, null);
        LinearLayout totalDamageDealtBarLayout = (LinearLayout)totalDamageDealtInfoLayout.findViewById(R.id.bar_container);
        totalDamageDealtBarLayout.addView(createBar(physicalP, R.color.color_physical_damage));
        totalDamageDealtBarLayout.addView(createBar(magicP, R.color.color_magic_damage));
        totalDamageDealtBarLayout.addView(createBar(trueP, R.color.color_true_damage));
        ((TextView)totalDamageDealtInfoLayout.findViewById(R.id.physical)).setText(String.valueOf(physicalP) + "%");
        ((TextView)totalDamageDealtInfoLayout.findViewById(R.id.magic)).setText(String.valueOf(magicP) + "%");
        ((TextView)totalDamageDealtInfoLayout.findViewById(R.id.trueDmg)).setText(String.valueOf(trueP) + "%");
        // Attached only after the bars and the percentage labels are filled in.
        totalDamageDealtLayout.addView(totalDamageDealtInfoLayout);


        LinearLayout totalDamageDealtToChampionsPercentLayout = (LinearLayout)content.findViewById(R.id.total_damage_dealt_to_champions_percent);
        LinearLayout totalDamageDealtToChampionsPercentInfoLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.summoner_statistics_damage_info, null);
        LinearLayout totalDamageDealtToChampionsPercentBarLayout = (LinearLayout)totalDamageDealtToChampionsPercentInfoLayout.findViewById(R.id.bar_container);
        totalDamageDealtToChampionsPercentBarLayout.addView(createBar(physicalCP, R.color.color_physical_damage));
        totalDamageDealtToChampionsPercentBarLayout.addView(createBar(magicCP, R.color.color_magic_damage));
        totalDamageDealtToChampionsPercentBarLayout.addView(createBar(trueCP, R.color.color_true_damage));
        ((TextView)totalDamageDealtToChampionsPercentInfoLayout.findViewById(R.id.physical)).setText(String.valueOf(physicalCP) + "%");
        ((TextView)totalDamageDealtToChampionsPercentInfoLayout.findViewById(R.id.magic)).setText(String.valueOf(magicCP) + "%");
        ((TextView)totalDamageDealtToChampionsPercentInfoLayout.findViewById(R.id.trueDmg)).setText(String.valueOf(trueCP) + "%");
        totalDamageDealtToChampionsPercentLayout.addView(totalDamageDealtToChampionsPercentInfoLayout);


        LinearLayout totalDamageTakenLayout = (LinearLayout)content.findViewById(R.id.total_damage_taken);
        LinearLayout totalDamageTakenInfoLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.summoner_statistics_damage_info, null);
        LinearLayout totalDamageTakenBarLayout = (LinearLayout)totalDamageTakenInfoLayout.findViewById(R.id.bar_container);
        totalDamageTakenBarLayout.addView(createBar(physicalTP, R.color.color_physical_damage));
        totalDamageTakenBarLayout.addView(createBar(magicTP, R.color.color_magic_damage));
        totalDamageTakenBarLayout.addView(createBar(trueTP, R.color.color_true_damage));
        ((TextView)totalDamageTakenInfoLayout.findViewById(R.id.physical)).setText(String.valueOf(physicalTP) + "%");
        ((TextView)totalDamageTakenInfoLayout.findViewById(R.id.magic)).setText(String.valueOf(magicTP) + "%");
        ((TextView)totalDamageTakenInfoLayout.findViewById(R.id.trueDmg)).setText(String.valueOf(trueTP) + "%");
        totalDamageTakenLayout.addView(totalDamageTakenInfoLayout);

        LinearLayout avergeStatisticsLayout = (LinearLayout)content.findViewById(R.id.average_statistics_layout);

        // The averages section restarts the stripe pattern with a shaded first row.
        avergeStatisticsLayout.addView(createStatRow(R.string.statistics_average_minions, averageMinions, true));
        avergeStatisticsLayout.addView(createStatRow(R.string.statistics_average_gold, averageGoldEarned, false));
        avergeStatisticsLayout.addView(createStatRow(R.string.statistics_average_wards_placed, averageWardsPlaced, true));
        avergeStatisticsLayout.addView(createStatRow(R.string.statistics_average_wards_killed, averageWardsKilled, false));
        avergeStatisticsLayout.addView(createStatRow(R.string.statistics_average_vision_wards, averageVisionWardsBoughtInGame, true));

        // Adds the finished page in one step, after every section has been filled.
        contentsLayout.addView(content);

    }
}
