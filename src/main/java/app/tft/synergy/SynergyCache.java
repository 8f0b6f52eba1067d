/*
 * Process-wide holder for TFT lookups. It keeps favorite champion keys mirrored in default shared
 * preferences and key-to-name maps for lines and classes loaded from the database. Other queries
 * go to the database helper, and any exception is printed and swallowed, so callers get null or
 * whatever was gathered before the failure. loadFavorites marks favorites stale when the app
 * context is null, and reads and adds reload them while stale. Each change to favorites rewrites
 * the whole stored string.
 */
package app.tft.synergy;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.database.GsonProvider;
import app.database.LolInfoDatabase;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model_tft.TFTChampionDto;
import kr.lorvelor.riot.model_tft.TFTChampionSpellDto;
import kr.lorvelor.riot.model_tft.TFTChampionSynergyDto;
import kr.lorvelor.riot.model_tft.TFTItemDto;

public class SynergyCache {
	/**
	 * Created by the first getInstance call and reused afterwards.
	 */
	private static SynergyCache instance;
	private ArrayList<String> favoriteChampions;
	/**
	 * Maps a synergy key to its display name; classNames below holds the same mapping for classes.
	 */
	private HashMap<String, String> lineNames;
	private HashMap<String, String> classNames;
	/**
	 * Set when the last favorites load found no app context.
	 */
	private boolean favoritesStale;

	private void loadFavorites() {
		Context context = AppManager.getInstance().getAppContext();

		if (context != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			// A missing entry defaults to "", which yields an empty favorites list.
			String favoriteStr = prefs.getString("tft_favorite_champion_key", "");
			// Favorites are stored as keys joined with ";". An empty stored string splits into a
			// single "" element, and empty elements are skipped.
			String[] favoriteArr = favoriteStr.split(";");

			favoriteChampions = new ArrayList<>();
			if (favoriteArr != null) {
				for (String favorite: favoriteArr) {
					if (!favorite.isEmpty()) {
						favoriteChampions.add(favorite);
					}
				}
			}
			favoritesStale = false;
		} else {
			// cache is stale
			favoritesStale = true;
		}
	}

	private void loadSynergyNames() {
		lineNames = new HashMap<>();
		classNames = new HashMap<>();

		// Both maps are rebuilt from scratch; the synergy type strings come from app resources.
		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
		Context context = AppManager.getInstance().getAppContext();
		List<TFTChampionSynergyDto> lines = dbHelper.getTFTChampionSynergyDtoList(
				context.getString(R.string.api_champion_line));
		List<TFTChampionSynergyDto> classes = dbHelper.getTFTChampionSynergyDtoList(
				context.getString(R.string.api_champion_class));

		for ( TFTChampionSynergyDto lineDto: lines) {
			// If a key repeats, the last name wins.
			lineNames.put(lineDto.key, lineDto.name);
		}

		for ( TFTChampionSynergyDto classDto: classes) {
			classNames.put(classDto.key, classDto.name);
		}

	}

	private void saveFavorites() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
										AppManager.getInstance().getAppContext());

		// Joins the keys with ";", e.g. ["a","b"] becomes "a;b". An empty list stores "", which
		// loadFavorites reads back as no favorites.
		String favoriteStr = "";
		for (int i = 0; i < favoriteChampions.size(); i++) {
			String value = favoriteChampions.get(i);
			favoriteStr += (i == 0) ? value : (";" + value);
		}

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("tft_favorite_champion_key", favoriteStr);
		// commit writes synchronously before returning.
		editor.commit();
	}

	public static SynergyCache getInstance() {
		if (instance == null) {
			instance = new SynergyCache();
		}
		return instance;
	}

	public SynergyCache() {
		favoriteChampions = null;
		lineNames = null;
		classNames = null;
		favoritesStale = false;

		// Names load before favorites.
		loadSynergyNames();
		loadFavorites();
	}

	public void addFavoriteChampion(String key) {
		if (favoritesStale) {
			loadFavorites();
		}
		// Duplicates are not checked, so adding a key twice stores it twice.
		favoriteChampions.add(key);
		saveFavorites();
	}

	public void delFavoriteChampion(String key) {
		// remove(Object) drops only the first matching entry and does nothing if the key is
		// absent.
		favoriteChampions.remove(key);
		saveFavorites();
	}

	/**
	 * Returns the live map rather than a copy, so caller changes alter the cache.
	 */
	public HashMap<String, String> getClassMap() {
		return classNames;
	}

	public ArrayList<String> getFavoriteChampionList() {
		if (favoritesStale) {
			loadFavorites();
		}

		// Returns the live list that add and delete modify.
		return favoriteChampions;
	}

	public List<TFTItemDto> getFinalItemDtoLit() {
		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
		List<TFTItemDto> itemDtoList = null;
		try {
			itemDtoList = dbHelper.getFinalTFTItemDtoList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemDtoList;
	}

	public HashMap<String, String> getLineMap() {
		return lineNames;
	}

	/**
	 * Each display name is replaced by its key wherever it occurs, lines before classes; with "k1"
	 * mapped to "Name", the text "Name x" becomes "k1 x".
	 */
	public String getSynergyKeyString(String oriString) {

		for (String key: lineNames.keySet()) {
			String value = lineNames.get(key);
			oriString = oriString.replace(value, key);
		}

		for (String key: classNames.keySet()) {
			String value = classNames.get(key);
			oriString = oriString.replace(value, key);
		}

		return oriString;
	}

	/**
	 * The reverse of getSynergyKeyString: keys in the text are replaced by their display names.
	 */
	public String getSynergyLocaleString(String oriString) {

		for (String key: lineNames.keySet()) {
			String value = lineNames.get(key);
			oriString = oriString.replace(key, value);
		}

		for (String key: classNames.keySet()) {
			String value = classNames.get(key);
			oriString = oriString.replace(key, value);
		}

		return oriString;
	}

	public TFTChampionDto getTFTChampionDtoByKey(String key) {

		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
		TFTChampionDto champion = null;
		try {
			champion = dbHelper.getTFTChampionDto(key);
			if (champion != null) {
				TFTChampionSpellDto spell = dbHelper.getTFTChampionSpellDto(key);
				// The spell record is stored on the champion as a JSON string.
				champion.spell = GsonProvider.GsonInstance().toJson(spell);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return champion;
	}

	public List<TFTChampionDto> getTFTChampionDtoList() {
		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
		List<TFTChampionDto> champions = null;
		try {
			champions = dbHelper.getTFTChampionDtoList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return champions;
	}

	public List<TFTChampionSynergyDto> getTFTChampionSynergyDtoList() {
		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
		List<TFTChampionSynergyDto> synergies = null;

		try {
			synergies = dbHelper.getTFTChampionSynergyDtoList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return synergies;
	}

	public TFTItemDto getTFTItemDtoByKey(String key) {
		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
		TFTItemDto item = null;
		try {
			item = dbHelper.getTFTItemDto(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	public List<TFTItemDto> getTFTItemDtoList() {
		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
		List<TFTItemDto> itemList = null;
		try {
			itemList = dbHelper.getTFTItemDtoList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemList;
	}

	public TFTChampionSynergyDto getTFTSynergyInfoByKey(String key) {
		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
		TFTChampionSynergyDto synergy = null;
		try {
			synergy = dbHelper.getTFTChampionSynergyDto(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return synergy;
	}

	public ArrayList<SynergyInfo> getTFTSynergyInfoList(TFTChampionDto champion) {
		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();

		ArrayList<SynergyInfo> synergyList = new ArrayList<>();
		try {
			// Line keys, then class keys, are split on ";". Unknown keys, or keys without a
			// champion list, are skipped.
			String[] keyLines = champion.lineTypes.split(";");
			for (String key: keyLines) {
				TFTChampionSynergyDto synergyDto = dbHelper.getTFTChampionSynergyDto(key);
				if (synergyDto != null) {
					List<TFTChampionDto> championList = dbHelper.getTFTChampionDtoList(synergyDto.type,
							synergyDto.key);
					if (championList != null)
						synergyList.add(new SynergyInfo(synergyDto, championList));
				}
			}
			String[] keyClasss = champion.classTypes.split(";");

			for (String key: keyClasss) {
				TFTChampionSynergyDto synergyDto = dbHelper.getTFTChampionSynergyDto(key);
				if (synergyDto != null) {
					List<TFTChampionDto> championList = dbHelper.getTFTChampionDtoList(synergyDto.type,
							synergyDto.key);
					if (championList != null)
						synergyList.add(new SynergyInfo(synergyDto, championList));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return synergyList;
	}

	public boolean isFavoriteChampion(String key) {
		if (favoritesStale) {
			loadFavorites();
		}
		for (String championKey: favoriteChampions) {
			if (key.equals(championKey)) return true;
		}

		return false;
	}

	/**
	 * Takes a synergy type string, the same query loadSynergyNames makes, and pairs each synergy
	 * of that type with its champions.
	 */
	public ArrayList<SynergyInfo> getTFTSynergyInfoList(String key) {
		LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();

		ArrayList<SynergyInfo> synergyList = new ArrayList<>();
		try {
			List<TFTChampionSynergyDto> synergyDtoList = dbHelper.getTFTChampionSynergyDtoList(key);
			if (synergyDtoList != null) {
				for (TFTChampionSynergyDto synergy: synergyDtoList) {
					List<TFTChampionDto> championList = dbHelper.getTFTChampionDtoList(synergy.type,
							synergy.key);
					if (championList != null) {
						synergyList.add(new SynergyInfo(synergy, championList));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return synergyList;
	}

	/**
	 * Costs 2, 3, 4, 5 and 7 each map to their own color; any other cost, including 1 and 6, gets
	 * tier_color_01.
	 */
	public int getTierColor(int cost) {
		if (cost == 2) {
			return R.color.tier_color_02;
		} else if (cost == 3) {
			return R.color.tier_color_03;
		} else if (cost == 4) {
			return R.color.tier_color_04;
		} else if (cost == 5) {
			return R.color.tier_color_05;
		} else if (cost == 7) {
			return R.color.tier_color_07;
		}
		return R.color.tier_color_01;
	}

	/**
	 * Costs 5 and 7 share an icon, and any cost outside 2 to 5 or 7 returns -1.
	 */
	public int getTierIcon(int cost) {
		if (cost == 2) {
			return R.drawable.tft_tier_2;
		} else if (cost == 3) {
			return R.drawable.tft_tier_3;
		} else if (cost == 4) {
			return R.drawable.tft_tier_4;
		} else if (cost == 5 || cost == 7) {
			return R.drawable.tft_tier_5;
		}
		return -1;
	}

}
