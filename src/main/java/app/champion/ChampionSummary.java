/*
 * Lighter view of a champion that pairs its data and extra records and exposes ids, name, prices,
 * the first tag and an image name built the same way as ChampionDetail's.
 */
package app.champion;

import kr.lorvelor.riot.model.ChampionDto;
import kr.lorvelor.riot.model.ChampionExtraDto;

public class ChampionSummary {

	private final ChampionDto champion;
	private final ChampionExtraDto extra;
	private final String imageName;

	public ChampionSummary(ChampionDto c, ChampionExtraDto e) {
		champion = c;
		extra = e;
		// E.g. "Abc.png" becomes "champion_abc".
		imageName = "champion_" + c.getImage().full.substring(0, c.getImage().full.length() - 4).toLowerCase();
	}

	public int getIP() {
		return Integer.parseInt(extra.ipPoint);
	}

	public int getId() {
		return champion.id;
	}

	public String getImageName() {
		return imageName;
	}

	public String getKey() {
		return champion.key;
	}

	public String getName() {
		return champion.name;
	}

	public int getRP() {
		return Integer.parseInt(extra.rpPoint);
	}

	// 첫 번째 태그만 반환한다.
	public String getTags()
	{
		// Throws if the tag list is empty.
		return champion.getTags().get(0);
	}

	public String getThisisGameChampionID() {
		return extra.thisisgameID;
	}
}
