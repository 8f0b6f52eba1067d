/*
 * Keeps one `RunePage` per rune color, keyed by the `RuneColor` type string, and fans operations
 * out to those pages. Added runes are routed to the page matching their type. Stat totals come
 * from the view list of equipped runes: each description is split into stat lines, and each line
 * is parsed into a `RuneStat`. Stats with the same key and the same percent flag are summed.
 * Parsing follows `LocaleUtil.isKoreaUI()`, which selects the Korean or the English description
 * layout.
 */
package app.rune;

import kr.lorvelor.ppmain.R;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.pplib.util.LocaleUtil;

/**
 * 선택된 룬  데이터를 관리한다.
 */
public class RuneSelection {
	/**
	 * Used by `parseStat` to read the marker strings it searches for in descriptions.
	 */
	private Context context = null;
	/**
	 * Holds exactly the four color keys put in by the constructor; a lookup with any other key
	 * yields null.
	 */
	private HashMap<String, RunePage> selectedRunes = null;

	public RuneSelection(Context context, int referenceSize) {
		this.context = context;
		selectedRunes = new HashMap<String, RunePage>();
		selectedRunes.put(RuneColor.Red.getType(), new RunePage(RuneColor.Red, context, referenceSize));
		selectedRunes.put(RuneColor.Yellow.getType(), new RunePage(RuneColor.Yellow, context, referenceSize));
		selectedRunes.put(RuneColor.Blue.getType(), new RunePage(RuneColor.Blue, context, referenceSize));
		selectedRunes.put(RuneColor.Black.getType(), new RunePage(RuneColor.Black, context, referenceSize));
	}

	/**
	 * Scans linearly, and the first stat with an equal key and an equal percent flag absorbs the
	 * value. For example, two flat stats of 8.55 under one key become 17.1, while a percent stat
	 * under that key stays a separate entry.
	 */
	private void addOrMergeStat(ArrayList<RuneStat> runeStats, RuneStat addStat) {
		boolean isMerged = false;

		for (RuneStat runeStat : runeStats) {
			if (runeStat.getKey().equals(addStat.getKey()) && runeStat.isPercentValue() == addStat.isPercentValue()) {
				runeStat.addValue(addStat.getValue());
				isMerged = true;
				break;
			}
		}

		if (false == isMerged) {
			runeStats.add(addStat);
		}
	}

	/**
	 * `idx` is the line's position in the description and selects the matching numeric value from
	 * the rune's stats. The stored value is that number times the rune's count.
	 */
	private RuneStat parseStat(RunePage.RuneViewInfo rInfo, String statLine, int idx) {
		RuneStat runeStat = new RuneStat();

		if (LocaleUtil.isKoreaUI()) {
			// A Korean line such as "name +0.95" splits into ["name ", "0.95"], which marks a
			// positive sign. The name is the text before the sign, trailing space included.
			String[] statWithValue = statLine.split("\\+");
			if (null != statWithValue && statWithValue.length > 1) {
				runeStat.setSign("+");
			} else {
				// Only tried when there is no "+"; a minus leaves the sign empty.
				statWithValue = statLine.split("\\-");
				if (null != statWithValue && statWithValue.length > 1) {
					runeStat.setSign("");
				} else {
					Log.w("", "JSP 룬정보 처리 못함 : " + runeStat);
				}
			}
			
			String statName = statWithValue[0];

			// A line with the level-18 marker is flagged as per-level, and the per-level phrase in
			// the name is replaced by the at-level-18 phrase.
			if (statLine.contains(context.getString(R.string.rune_statistics_at_champion_level_18))) {
				runeStat.setPerLevel(true);
				statName = statName.replace(context.getString(R.string.rune_statistics_per_level), context.getString(R.string.rune_statistics_at_level_18));
			}

			double applyValue = rInfo.getRuneInfo().getStatsValue(idx);

			// The value is multiplied by 5 when the name contains the string of R.string.rune_statistics_5_sec.
			if (statName.contains(context.getString(R.string.rune_statistics_5_sec))) {
				applyValue *= 5;
			}

			runeStat.setKey(statName);
			// With a stats value of 0.95 and a count of 9, the stored value is 8.55.
			runeStat.setValue(applyValue * rInfo.getCount());

			// Any "%" in the line marks a percent stat, which keeps it apart from a flat stat of
			// the same name when merging.
			if (statLine.contains("%")) {
				runeStat.setPercentValue(true);
			}
			
		} else {
			// English lines start with the signed number, so "+0.95 attack damage" gives the token
			// "+0.95".
			String statWithSign = statLine.split(" ")[0];

			if (statWithSign.contains("+")) {
				runeStat.setSign("+");
			} else if (statWithSign.contains("-")) {
				runeStat.setSign("");
			} else {
				Log.w("", "JSP 룬정보 처리 못함 : " + runeStat);
			}

			// Keeps the text before the first " (" and removes the leading signed token and its
			// space, so "+0.95 attack damage" yields "attack damage".
			String statName = statLine.split(" \\(")[0].replace(statWithSign + " ", "");

			if (statLine.contains(context.getString(R.string.rune_statistics_at_champion_level_18))) {
				runeStat.setPerLevel(true);
				statName = statName.replace(context.getString(R.string.rune_statistics_per_level), context.getString(R.string.rune_statistics_at_level_18));
			}

			double applyValue = rInfo.getRuneInfo().getStatsValue(idx);

			if (statName.contains(context.getString(R.string.rune_statistics_5_sec))) {
				applyValue *= 5;
			}

			runeStat.setKey(statName);
			runeStat.setValue(applyValue * rInfo.getCount());

			if (statLine.contains("%")) {
				runeStat.setPercentValue(true);
			}
		}

		return runeStat;
	}

	/**
	 * Korean descriptions are always split on " / ". English ones are split only when a separator
	 * is directly followed by another signed stat.
	 */
	private boolean hasMultiStatSeparator(String runeDescription) {
		// " / "로 스탯 구분지을수 있는지 체크.
		if(true == LocaleUtil.isKoreaUI()) return true;

		if (runeDescription.contains(" / +")) {
			return true;
		}

		return false;
	}

	/**
	 * 선택한 룬 데이터를 추가하다.
	 * @param runeInfos
	 *                 추가할 룬 데이터 목록
	 */
	public void addSelectedRuneInfoList(ArrayList<RuneInfo> runeInfos) {
		for (RuneInfo info : runeInfos) {
			String key = info.getType();
			RunePage page = selectedRunes.get(key);

			// The rune's type must be one of the four color keys, or `page` is null here.
			page.addRuneInfo(info);
		}
	}

	/**
	 * 선택한 모든 룬의 슬롯을 비게 만든다.
	 */
	public void clearSelectedRuneInfoList() {
		Iterator<String> iterator = selectedRunes.keySet().iterator();

		while (iterator.hasNext()) {
			String key = iterator.next();
			RunePage page = selectedRunes.get(key);

			page.clearRuneInfo();
		}
	}

	/**
	 * 선택한 페이지들에서 슬롯에 장착한 모든 룬들을 가져온다.
	 */
	public ArrayList<RunePage.RuneViewInfo> getRuneViewInfoList() {
		ArrayList<RunePage.RuneViewInfo> list = new ArrayList<RunePage.RuneViewInfo>();

		// Walks the pages in the fixed order red, yellow, blue, black, so the returned order is
		// stable, unlike the `HashMap` iteration used elsewhere.
		String[] selectedRuneKey = new String[] {
			RuneColor.Red.getType(), RuneColor.Yellow.getType(), RuneColor.Blue.getType(), RuneColor.Black.getType()
		};
		
		for (int i = 0; i < selectedRuneKey.length; i++) {
			
			String key = selectedRuneKey[i];
			RunePage page = selectedRunes.get(key);

			if (page != null) {
				list.addAll(page.getRuneViewInfoList());
			}
		}

		return list;
	}

	/**
	 * 선택한 모든 페이지의 선택한 룬 데이터를 반환한다.
	 * 
	 * @return 선택한 모든 페이지의 선택한 룬 데이터
	 */
	public ArrayList<RuneInfo> getSelectedRuneInfoList() {
		ArrayList<RuneInfo> list = new ArrayList<RuneInfo>();
		Iterator<String> iterator = selectedRunes.keySet().iterator();

		while (iterator.hasNext()) {
			String key = iterator.next();

			// `HashMap` key order is unspecified, so the order of pages in this list is not fixed.
			list.addAll(selectedRunes.get(key).getRuneInfoList());
		}

		return list;
	}

	/**
	 * 선택한 페이지 관리 객체 해쉬맵을 반환한다.
	 * 
	 * @return 선택한 페이지 관리 객체 해쉬맵
	 */
	public HashMap<String, RunePage> getSelectedRuneMap() {
		return selectedRunes;
	}

	/**
	 * 선택한 룬들의 스탯 정보를 획득한다.
	 */
	public ArrayList<RuneStat> getStatisticsRuneInfoList(ArrayList<RunePage.RuneViewInfo> list) {
		ArrayList<RuneStat> runeStats = new ArrayList<RuneStat>();

		for (RunePage.RuneViewInfo rInfo : list) {
			String description = rInfo.getRuneInfo().getDescription();
			// By default the whole description is treated as a single stat line.
			String[] statLines = {
				description
			};

			if (true == hasMultiStatSeparator(description)) {
				statLines = description.split(" / ");
			}
			
			for (int i = 0; i < statLines.length; i++) {
				// Passing `i` ties the i-th line to the i-th stats value of the rune.
				addOrMergeStat(runeStats, parseStat(rInfo, statLines[i], i));
			}
		}

		return runeStats;
	}

	/**
	 * 선택한 모든 페이지의 선택된 룬들의 총 가격을 반환한다.
	 * 
	 * @return 선택된 룬들의 총 가격
	 */
	public int getTotalRunePrice() {
		int total = 0;
		Iterator<String> iterator = selectedRunes.keySet().iterator();

		while (iterator.hasNext()) {
			String key = iterator.next();

			// Sums the price each page reports.
			total += selectedRunes.get(key).getPrice();
		}

		return total;
	}

	/**
	 * 선택된 룬들을 새로고침한다.
	 */
	public void refreshPageRuneLayout() {
		Iterator<String> iterator = selectedRunes.keySet().iterator();

		while (iterator.hasNext()) {
			String key = iterator.next();

			selectedRunes.get(key).refreshPageRuneInfo();
		}
	}
}
