/*
 * Reads champion, comic, region, short-story and video records from the database helper held by
 * AppManager, and serves them through one shared instance. Every method has the same shape: it
 * delegates to the helper, and if anything is thrown it prints the stack trace and returns null.
 * Callers must therefore treat null as a failed read, or as a missing record when the helper
 * itself returns null. List methods hand back a new ArrayList filled from the helper's result.
 */
package app.data;

import java.util.ArrayList;

import kr.lorvelor.riot.universe.ComicDto;
import kr.lorvelor.riot.universe.RegionDto;
import kr.lorvelor.riot.universe.ShortStoryDto;
import kr.lorvelor.riot.universe.UvsChampionDto;
import kr.lorvelor.riot.universe.VideoDto;

import app.database.LolInfoDatabase;
import kr.lorvelor.ppmain.common.AppManager;

public class DtoRepository {
    /**
     * Created lazily on the first getInstance call and never cleared here, so every later call
     * returns the same object.
     */
    private static DtoRepository instance;
    public static DtoRepository getInstance() {
        if (instance == null) {
            instance = new DtoRepository();
        }
        return instance;
    }

    /**
     * Returns the helper's result for key, which may itself be null; a thrown exception also
     * yields null, so the caller cannot tell a failed lookup from a missing record.
     */
    public UvsChampionDto getChampionDto(String key) {
        // The helper is fetched on each call rather than stored in a field, so each call uses
        // whatever AppManager holds at that moment.
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            return dbh.getUvsChampionDto(key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public UvsChampionDto getChampionDtoByRaw(String raw) {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            return dbh.getUvsChampionDtoByRaw(raw);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public ArrayList<UvsChampionDto> getChampionDtoList() {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            // Copying into a fresh ArrayList lets callers change the result without touching the
            // helper's collection. If the helper returns null, addAll throws NullPointerException,
            // and the catch turns that into a null return rather than an empty list.
            ArrayList<UvsChampionDto> list = new ArrayList<UvsChampionDto>();
            list.addAll(dbh.getUvsChampionDtoList());

            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public ComicDto getComicDto(String key) {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            return dbh.getComicDto(key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public ArrayList<ComicDto> getComicDtoList() {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            ArrayList<ComicDto> list = new ArrayList<ComicDto>();
            list.addAll(dbh.getComicDtoList());
            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Uses the same copy-and-catch pattern as the other list methods, passing key through to the
     * helper's region champion query.
     */
    public ArrayList<UvsChampionDto> getRegionChampionDtoList(String key) {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            ArrayList<UvsChampionDto> list = new ArrayList<UvsChampionDto>();
            list.addAll(dbh.getRegionUvsChampionDtoList(key));

            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public RegionDto getRegionDto(String key) {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            return dbh.getRegionDto(key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public ArrayList<RegionDto> getRegionDtoList() {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            ArrayList<RegionDto> list = new ArrayList<RegionDto>();
            list.addAll(dbh.getRegionDtoList());

            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public  ShortStoryDto getShortStoryDto(String key) {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            return dbh.getShortStoryDto(key);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public ArrayList<ShortStoryDto> getShortStoryDtoList() {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            ArrayList<ShortStoryDto> list = new ArrayList<ShortStoryDto>();
            list.addAll(dbh.getShortStoryDtoList());
            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Videos are offered only as a full list here, with no single-key lookup, and are copied the
     * same way as the other lists.
     */
    public ArrayList<VideoDto> getVideoDtoList() {
        LolInfoDatabase dbh = AppManager.getInstance().getDbHelper();

        try {
            ArrayList<VideoDto> list = new ArrayList<VideoDto>();
            list.addAll(dbh.getVideoDtoList());
            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
