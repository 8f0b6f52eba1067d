/*
 * Renders a match comparison screen from three fragment arguments: a match summary, the viewer's
 * participant id and a list of timed gap samples. onCreateView must run before onViewCreated,
 * because it fills the fields that buildContent reads. buildContent builds the whole screen into a
 * newly inflated layout: gold and level gap line charts over minutes, then six stat sections. Each
 * stat section holds blue rows on top, a pie of team totals and red rows below. Stats are picked
 * by string resource id, and computeMaxStats relies on the titles array keeping its fixed order.
 */
package kr.lorvelor.ppmain.summonersearch.detail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import kr.lorvelor.ppmain.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import matchinfo.ChampionStats;
import matchinfo.GapInfo;
import matchinfo.MatchGraphInfo;
import matchgraph.PieValueFormatter;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.summonersearch.SearchUtil;
import kr.lorvelor.ppmain.tier.TierUtil;
import kr.lorvelor.riot.model.ChampionDto;

public class GraphFragment extends Fragment {

    /**
     * Match data read from the "graphInfo" argument; holds both team champion lists and which side
     * won.
     */
    private MatchGraphInfo matchInfo;
    /**
     * Rows whose participantId equals this value are highlighted in gold.
     */
    private int participantId;
    /**
     * Screen width in pixels, the base for each stat bar's maximum width.
     */
    private int screenWidth;
    /**
     * Time-ordered gap samples; each becomes one point in both line charts.
     */
    private ArrayList<GapInfo> gapInfoList;

    /**
     * Holds exactly one child at a time, swapped in by replaceContent.
     */
    private LinearLayout chartContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //화면 너비 가져오기
        DisplayMetrics dm = new DisplayMetrics();
        // Reads the default display's metrics so bar widths can be computed before any view is
        // measured.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        // getArguments() must be non-null and carry these keys; the casts assume the stored
        // Serializable values are these types.
        matchInfo = (MatchGraphInfo) getArguments().getSerializable("graphInfo");
        participantId = getArguments().getInt("participantId");
        gapInfoList = (ArrayList<GapInfo>) getArguments().getSerializable("gapInfoList");

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_graph, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be looked up before buildContent, since replaceContent writes into this container.
        chartContainer = view.findViewById(R.id.chartContainer);

        buildContent();
    }

    /**
     * 컨테이너 내용 변경
     *
     * @param view 변경할 뷰
     */
    private void replaceContent(View view) {
        // Clearing first means a rebuild replaces the old content instead of stacking a second
        // copy below it.
        chartContainer.removeAllViews();
        chartContainer.addView(view);
    }
    
    /**
     * 내용물 만들기
     */
    private void buildContent() {
        // The whole screen is assembled off-screen in this layout and attached only once, at the
        // end, through replaceContent.
        LinearLayout graphContent = (LinearLayout) getLayoutInflater().inflate(R.layout.graph_content, null);

        LinearLayout contentContainer = graphContent.findViewById(R.id.contentContainer);

        //승패 여부에 따라 위, 아래 변경
        TextView topTerm = graphContent.findViewById(R.id.topTerm);
        TextView bottomTerm = graphContent.findViewById(R.id.bottomTerm);
        // Blue rows always go in the top layout, so the WIN label goes on top when blue won and at
        // the bottom otherwise.
        if (matchInfo.isBlueWin) {
            setWinLoseLabels(topTerm, bottomTerm);
        } else {
            setWinLoseLabels(bottomTerm, topTerm);
        }

        //그래프 더하기
        LinearLayout graph = (LinearLayout) getLayoutInflater().inflate(R.layout.linechart, null);
        TextView title = graph.findViewById(R.id.title);
        title.setText(R.string.golddivide);
        LineChart chart = graph.findViewById(R.id.linechart);

        ArrayList<Entry> entries = new ArrayList<>();

        for (GapInfo gapInfo : gapInfoList) {
            // Integer division turns milliseconds into whole minutes, e.g. 150000 ms gives 2.
            // Samples inside the same minute therefore share an x value.
            long time = gapInfo.timestamp / 60000;
            // Positive gaps are drawn blue and negative gaps red by buildLineData.
            entries.add(new Entry(time, gapInfo.goldGap));
        }

        setupLineChart(chart, entries);
        contentContainer.addView(graph);

        // The view, title and chart variables are reused for the second chart, which plots
        // levelGap with the same time axis.
        graph = (LinearLayout) getLayoutInflater().inflate(R.layout.linechart, null);
        title = graph.findViewById(R.id.title);
        title.setText(R.string.levelgap);
        chart = graph.findViewById(R.id.linechart);

        entries = new ArrayList<>();

        for (GapInfo gapInfo : gapInfoList) {
            long time = gapInfo.timestamp / 60000;
            entries.add(new Entry(time, gapInfo.levelGap));
        }

        setupLineChart(chart, entries);
        contentContainer.addView(graph);

        //내용 더하기
        int[] titles = new int[] {
                R.string.keystats_kill,
                R.string.keystats_g,
                R.string.damagetochamp,
                R.string.adc_damagetaken,
                R.string.keystats_cs,
                R.string.keystats_ward
        };

        //통계 최대값 구하기
        long[] maxStats = computeMaxStats(titles, matchInfo);

        // maxStats[i] is the largest value of titles[i] across both teams, so bars in one section
        // share a scale.
        for (int i = 0; i < titles.length; i++) {
            int titleStringId = titles[i];
            long maxStatValue = maxStats[i];

            LinearLayout contentLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.graph_content_item, null);

            TextView contentTitle = contentLayout.findViewById(R.id.title);
            contentTitle.setText(titleStringId);

            LinearLayout topTeamLayout = contentLayout.findViewById(R.id.topTeamLayout);
            LinearLayout bottomTeamLayout = contentLayout.findViewById(R.id.bottomTeamLayout);

            // The order of additions matters here: blue rows first, then the pie, then red rows.
            addTeamRows(titleStringId, topTeamLayout, R.layout.graph_content_blue_item, R.color.boardblue, matchInfo.blueTeamChampions, maxStatValue);

            // Team totals feed the pie chart only; the rows show per-champion values.
            long blueStatValue = sumStat(titleStringId, matchInfo.blueTeamChampions);
            long redStatValue = sumStat(titleStringId, matchInfo.redTeamChampions);

            PieChart pieChart = contentLayout.findViewById(R.id.pieChart);
            setupPieChart(pieChart, blueStatValue, redStatValue);

            addTeamRows(titleStringId, bottomTeamLayout, R.layout.graph_content_red_item, R.color.boardred, matchInfo.redTeamChampions, maxStatValue);
            contentContainer.addView(contentLayout);
        }


        replaceContent(graphContent);
    }

    /**
     * 팀 항목 더하기
     *
     * @param contentStringId 항목 스트링 리소스 ID (채워질 데이터를 구별하기 위해서 필요)
     * @param teamLayout 항목 컨테이너
     * @param rowLayoutId 하나의 데이터를 표시할 row에 해당하는 레이아웃 리소스 ID
     * @param fillColorId 최대값 대비 백분율만큼 채워질 뷰의 색상 리소스 ID
     * @param statList 데이터가 담긴 리스트
     * @param maxStatValue 최대값
     */
    private void addTeamRows(int contentStringId, LinearLayout teamLayout, int rowLayoutId, int fillColorId, ArrayList<ChampionStats> statList, long maxStatValue) {
        ResourceIdResolver resourceIdResolver = ResourceIdResolver.getInstance(getContext());

        for (ChampionStats championStats : statList) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(rowLayoutId, null);

            ImageView championImage = layout.findViewById(R.id.champLogo);
            // When no ChampionDto is found for the id, the image name is derived from championName
            // instead.
            ChampionDto champion = SearchUtil.getChampionDto(championStats.championId);

            if (champion != null) {
                championImage.setImageResource(resourceIdResolver.getResID(champion.getImageName()));
            } else {
                championImage.setImageResource(resourceIdResolver.getResID(TierUtil.getChampImageName(championStats.championName)));
            }

            LinearLayout totalBarLayout = layout.findViewById(R.id.bar);

            TextView statValueTextView = layout.findViewById(R.id.datapoint);

            long statValue = getStatValue(contentStringId, championStats);
            // The "###,###" pattern groups digits by thousands, so 12345 is shown as "12,345".
            statValueTextView.setText(new DecimalFormat("###,###").format(statValue));

            // A zero value leaves the bar at its layout width and uncoloured. This also prevents
            // division by zero: any positive value makes maxStatValue at least that value.
            if (statValue > 0) {
                //막대 너비는 가장 큰 값 대비 비율로 설정
                ViewGroup.LayoutParams params = totalBarLayout.getLayoutParams();
                // Full bar width is a third of the screen minus a 20 dp margin, less 24 dp, scaled
                // by value over maximum. Example: width 1080 px with getDPSize results of 60 and
                // 72 gives (1020 / 3) − 72 = 268 px. A stat of 5 with a maximum of 10 then gives
                // 134 px.
                params.width = (int) ((((screenWidth - TierUtil.getDPSize(getContext(), 20)) / 3 - TierUtil.getDPSize(getContext(), 24)) * statValue) / (maxStatValue));
                totalBarLayout.setLayoutParams(params);
                totalBarLayout.setBackgroundColor(getResources().getColor(fillColorId));
            }

            // Marks the viewer's own row with a gold frame and gold value text.
            if (championStats.participantId == participantId) {
                FrameLayout frameLayout = layout.findViewById(R.id.frame);
                frameLayout.setBackgroundColor(getContext().getResources().getColor(R.color.goldborder));
                statValueTextView.setTextColor(getContext().getResources().getColor(R.color.gold));

                if (statValue > 0) {
                    // The team is inferred from the fill colour passed in, so this check must
                    // match the colours used in buildContent.
                    if (fillColorId == R.color.boardblue) {
                        totalBarLayout.setBackgroundColor(getResources().getColor(R.color.blue));
                    } else {
                        totalBarLayout.setBackgroundColor(getResources().getColor(R.color.red));
                    }
                }
            }

            teamLayout.addView(layout);
        }
    }

    /**
     * 항목별 최대값 구하기
     *
     * @param titles 항목 스트링 리소스 ID 리스트
     * @param info MatchGraphInfo
     * @return 항목별 최대값 배열 (위 리스트와 인덱스 공유)
     */
    private long[] computeMaxStats(int[] titles, MatchGraphInfo info) {
        // Both teams are pooled so each maximum spans all players, not one side.
        ArrayList<ChampionStats> allChampions = new ArrayList<>();

        allChampions.addAll(info.blueTeamChampions);
        allChampions.addAll(info.redTeamChampions);

        long[] maxStats = new long[titles.length];
        // Seeding from the first champion requires at least one champion in the two lists, or
        // get(0) throws. Indexes 0 to 5 must match the order of the titles array in buildContent.
        maxStats[0] = allChampions.get(0).kills;
        maxStats[1] = allChampions.get(0).goldEarned;
        maxStats[2] = allChampions.get(0).totalDamageDealtToChampions;
        maxStats[3] = allChampions.get(0).totalDamageTaken;
        maxStats[4] = allChampions.get(0).minionsKilled;
        maxStats[5] = allChampions.get(0).wardsPlaced;

        for (ChampionStats stats : allChampions) {
            // The loop starts from the seed and includes the first element again, so >= still
            // yields the correct maximum.
            if (stats.kills >= maxStats[0]) maxStats[0] = stats.kills;
            if (stats.goldEarned >= maxStats[1]) maxStats[1] = stats.goldEarned;
            if (stats.totalDamageDealtToChampions >= maxStats[2]) maxStats[2] = stats.totalDamageDealtToChampions;
            if (stats.totalDamageTaken >= maxStats[3]) maxStats[3] = stats.totalDamageTaken;
            if (stats.minionsKilled >= maxStats[4]) maxStats[4] = stats.minionsKilled;
            if (stats.wardsPlaced >= maxStats[5]) maxStats[5] = stats.wardsPlaced;
        }

        return maxStats;
    }

    /**
     * 항목 합 구하기
     *
     * @param titleStringId 항목 스트링 리소스 ID
     * @param statList 데이터가 담긴 리스트
     * @return 항목에 따른 총 합
     */
    private long sumStat(int titleStringId, ArrayList<ChampionStats> statList) {
        // A long accumulator holds team totals such as summed damage. An id with no matching
        // branch leaves the sum at 0.
        long sum = 0;
        for (ChampionStats stats : statList) {
            if (titleStringId == R.string.keystats_kill) {
                sum += stats.kills;
            } else if (titleStringId == R.string.keystats_g) {
                sum += stats.goldEarned;
            } else if (titleStringId == R.string.damagetochamp) {
                sum += stats.totalDamageDealtToChampions;
            } else if (titleStringId == R.string.adc_damagetaken) {
                sum += stats.totalDamageTaken;
            } else if (titleStringId == R.string.keystats_cs) {
                sum += stats.minionsKilled;
            } else if (titleStringId == R.string.keystats_ward) {
                sum += stats.wardsPlaced;
            }
        }

        return sum;
    }

    /**
     * 항목에 따른 데이터 가져오기
     *
     * @param contentStringId 항목 스트링 리소스 ID
     * @param stats ChampionStats
     * @return 주어진 항목에 대한 데이터
     */
    private long getStatValue(int contentStringId, ChampionStats stats) {
        // Uses the same id-to-field mapping as sumStat and computeMaxStats; unknown ids give 0,
        // which leaves the row's bar empty.
        if (contentStringId == R.string.keystats_kill) {
            return stats.kills;
        } else if (contentStringId == R.string.keystats_g) {
            return stats.goldEarned;
        } else if (contentStringId == R.string.damagetochamp) {
            return stats.totalDamageDealtToChampions;
        } else if (contentStringId == R.string.adc_damagetaken) {
            return stats.totalDamageTaken;
        } else if (contentStringId == R.string.keystats_cs) {
            return stats.minionsKilled;
        } else if (contentStringId == R.string.keystats_ward) {
            return stats.wardsPlaced;
        } else {
            return 0;
        }
    }

    /**
     * LineData 만들기 (0 기준으로 양수/음수 구간을 나눠 색을 다르게 채움)
     *
     * @param entries 그릴 데이터
     */
    private LineData buildLineData(ArrayList<Entry> entries) {
        // Splits the series into runs of the same sign, each its own filled data set, so the area
        // above zero fills blue and below fills red. Zero counts as positive.
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        ArrayList<Entry> dataset = new ArrayList<>();

        // These flags record the sign of the run being built; both false before the first point,
        // so no connector is added there.
        boolean positiveBefore = false;
        boolean negativeBefore = false;

        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if  (entry.getY() >= 0) {
                if (negativeBefore) {
                    // Placing a zero point half a unit before the sign change closes the current
                    // run and starts the next. The two fills then meet on the zero line.
                    Entry connectEntry = new Entry(entry.getX() - 0.5F, 0);
                    dataset.add(connectEntry);
                    // Example: (1,100) then (2,-50) produces a blue set [(1,100),(1.5,0)] and a
                    // red set [(1.5,0),(2,-50)]. The red set is emitted because (2,-50) is the
                    // last entry.
                    sets.add(createLineDataSet(dataset, R.color.boardred, R.color.boardred));
                    dataset = new ArrayList<>();
                    dataset.add(connectEntry);
                    negativeBefore = false;
                }

                dataset.add(new Entry(entry.getX(), entry.getY()));
                // A run is added only when the sign changes or at the last entry, so an empty
                // input yields LineData with no sets.
                if (i == entries.size() - 1) {
                    sets.add(createLineDataSet(dataset, R.color.boardblue, R.color.boardblue));
                }
                positiveBefore = true;
            } else {
                if (positiveBefore) {
                    Entry connectEntry = new Entry(entry.getX() - 0.5F, 0);
                    dataset.add(connectEntry);
                    sets.add(createLineDataSet(dataset, R.color.boardblue, R.color.boardblue));
                    dataset = new ArrayList<>();
                    dataset.add(connectEntry);
                    positiveBefore = false;
                }

                dataset.add(new Entry(entry.getX(), entry.getY()));
                if (i == entries.size() - 1) {
                    sets.add(createLineDataSet(dataset, R.color.boardred, R.color.boardred));
                }
                negativeBefore = true;
            }
        }

        // Each run becomes a separate data set in one LineData, drawn together on the same axes.
        return new LineData(sets);
    }

    /**
     * LineDataSet 만들기
     *
     * @param dataset 데이터셋
     * @param colorId 채워질 색
     * @param fillColorId 사용하지 않음
     * @return LineDataSet
     */
    private LineDataSet createLineDataSet(ArrayList<Entry> dataset, int colorId, int fillColorId) {
        // The label is empty because the legend is turned off in setupLineChart.
        LineDataSet set = new LineDataSet(dataset, "");
        set.setDrawValues(false);
        //점 안 찍기
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);

        //꺾은선 아래 채우기
        set.setDrawFilled(true);
        // Zero line width leaves only the filled area visible, so adjacent runs show no outline
        // seam.
        set.setLineWidth(0);

        // Horizontal bezier smooths the curve between the minute points.
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);

        set.setDrawCircleHole(false);

        // An alpha of 255 makes the fill fully opaque, so it shows the board colour exactly.
        set.setFillAlpha(255);
        set.setFillColor(getResources().getColor(colorId));

        return set;
    }

    /**
     * LineChart 설정
     *
     * @param chart LineChart
     * @param entries 데이터
     */
    private void setupLineChart(LineChart chart, ArrayList<Entry> entries) {
        LineData lineData = buildLineData(entries);

        //X축 설정
        XAxis xAxis = chart.getXAxis();
        // Passing true forces exactly five evenly spaced labels, whatever the sample count.
        xAxis.setLabelCount(5, true);
        xAxis.setTextColor(getResources().getColor(R.color.white));
        xAxis.setGridColor(getResources().getColor(R.color.white));

        //오른쪽 Y축 설정
        YAxis rightYAxis = chart.getAxisRight();
        rightYAxis.setTextColor(getResources().getColor(R.color.white));
        rightYAxis.setGridColor(getResources().getColor(R.color.white));

        //왼쪽 Y축 설정
        YAxis leftYAxis = chart.getAxisLeft();
        // The left axis is fully hidden, leaving the right axis to carry the value labels and
        // grid.
        leftYAxis.setDrawLabels(false);
        leftYAxis.setDrawAxisLine(false);
        leftYAxis.setDrawGridLines(false);

        //범례와 차트에 대한 상세 설명 비활성화
        chart.getLegend().setEnabled(false);

        chart.getDescription().setEnabled(false);

        //줌, 터치 등 인터랙션 모두 비활성화
        chart.setTouchEnabled(false);
        // Drag and scale are also disabled explicitly, along with touch, so the chart stays static
        // inside the scrolling content.
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        // Data is set after the axis and interaction settings are configured.
        chart.setData(lineData);
    }

    /**
     * PieChart 설정
     *
     * @param chart PieChart
     * @param blueData 하늘색 데이터
     * @param redData 붉은색 데이터
     */
    private void setupPieChart(PieChart chart, long blueData, long redData) {
        //빨간색이 위에 위치함
        List<PieEntry> entries = new ArrayList<>();
        // Entry order must match the colour order below: the first entry takes the first colour.
        entries.add(new PieEntry(redData));
        entries.add(new PieEntry(blueData));

        PieDataSet set = new PieDataSet(entries, "");
        // Index 0 is red for redData and index 1 is blue for blueData.
        set.setColors(new int[] { getResources().getColor(R.color.boardred), getResources().getColor(R.color.boardblue) });
        set.setSliceSpace(2);
        set.setDrawValues(true);
        set.setValueTextSize(10);
        // Values are formatted with the same thousands grouping as the row labels; the chart is
        // also passed to the formatter.
        set.setValueFormatter(new PieValueFormatter(new DecimalFormat("###,###"), chart));
        set.setValueTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        set.setDrawIcons(false);

        //PieData
        PieData data = new PieData(set);
        chart.setData(data);
        chart.setDrawEntryLabels(false);

        //기타 설정값
        chart.setCenterText("");
        chart.getDescription().setEnabled(false);

        // Slices show raw totals, not percentages.
        chart.setUsePercentValues(false);
        chart.setHoleColor(getResources().getColor(R.color.backgroundcolor));
        // A 270 degree rotation starts the first slice, red, from the top of the circle.
        chart.setRotationAngle(270);
        chart.setTransparentCircleAlpha(0);
        // A 2 percent hole and a hidden transparent circle leave an almost solid pie.
        chart.setHoleRadius(2);
        chart.getLegend().setEnabled(false);
    }

    /**
     * 승패에 따른 텍스트 변경
     *
     * @param topTextView 위에 위치할 텍스트뷰
     * @param bottomTextView 아래에 위치할 텍스트뷰
     */
    private void setWinLoseLabels(TextView topTextView, TextView bottomTextView) {
        // WIN is always blue-coloured and LOSE red-coloured; only their positions change with the
        // match result.
        topTextView.setText(R.string.WIN);
        topTextView.setTextColor(getResources().getColor(R.color.blue));
        bottomTextView.setText(R.string.LOSE);
        bottomTextView.setTextColor(getResources().getColor(R.color.red));
    }
}
