/*
 * Opens an encrypted SQLite database that ships as an app asset and is copied to app-specific
 * external storage, then exposes ORMLite data-access objects and typed queries over its tables.
 * Callers must load the SQLCipher native libraries with initializeSQLCipher and place the file
 * with copyDataBase before building the helper, because onCreate and onUpgrade create no schema.
 * Each table has a DAO getter. Most getters use the helper's cached getDao, while some build a
 * fresh QueryLoggingDao on every call. The query methods print and swallow SQLException and return
 * null, and many load only the named columns, so other fields on the returned objects stay unset.
 */
package app.database;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.riot.model.ChampionDto;
import kr.lorvelor.riot.model.ChampionExtraDto;
import kr.lorvelor.riot.model.GroupDto;
import kr.lorvelor.riot.model.ItemDto;
import kr.lorvelor.riot.model.ItemExtraDto;
import kr.lorvelor.riot.model.ItemTreeDto;
import kr.lorvelor.riot.model.ItemTreeNameDto;
import kr.lorvelor.riot.model.MasteryDto;
import kr.lorvelor.riot.model.MasteryTreeDto;
import kr.lorvelor.riot.model.BradaBexDto;
import kr.lorvelor.riot.model.BradaBexTreeDto;
import kr.lorvelor.riot.model.RuneDto;
import kr.lorvelor.riot.model.RuneExtraDto;
import kr.lorvelor.riot.model.SkinDto;
import kr.lorvelor.riot.model.SkinExtraDto;
import kr.lorvelor.riot.model.SkinSaleHistory;
import kr.lorvelor.riot.model.SummonerSpellDto;
import kr.lorvelor.riot.model.VersionDto;
import kr.lorvelor.riot.model.WardSkinDto;
import kr.lorvelor.riot.model_tft.TFTAvatarDto;
import kr.lorvelor.riot.model_tft.TFTChampionDto;
import kr.lorvelor.riot.model_tft.TFTChampionSpellDto;
import kr.lorvelor.riot.model_tft.TFTChampionSynergyDto;
import kr.lorvelor.riot.model_tft.TFTItemDto;
import kr.lorvelor.riot.universe.ComicDto;
import kr.lorvelor.riot.universe.RegionDto;
import kr.lorvelor.riot.universe.ShortStoryDto;
import kr.lorvelor.riot.universe.UvsChampionDto;
import kr.lorvelor.riot.universe.VideoDto;

import security.DbKeyProvider;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The constructor hands ORMLite the file path from getDbPath and a password. The helper then owns
 * the connectionSource that every DAO below shares.
 */
public class LolInfoDatabase extends OrmLiteSqliteOpenHelper{

    /**
     * Tag used by Logger.d in copyDataBase and in QueryLoggingDao.getQuery.
     */
    private static final String logTag = "LolInfoDatabase";
    /**
     * Serves both as the asset name read by copyDataBase and as the last path segment built by
     * getDbPath, so the copied file and the opened file share one name.
     */
    public static final String DATABASE_NAME = "lolinfo";

    public LolInfoDatabase(Context context){
        // Schema version 19 is passed to the helper, but onCreate and onUpgrade are empty, so a
        // version change runs no migration. The tables come only from the copied file. The
        // password is fetched again through getDbPassword on every construction.
        super(context, getDbPath(context), null, 19, getDbPassword(context));
    }
    /**
     * Removes the database file at getDbPath, and leaves a missing path or a directory alone. Any
     * exception is caught and ignored, so the caller gets no signal of whether the delete
     * happened. Calling getDbPath also creates the parent directory as a side effect.
     */
    public static void deleteDatabase(Context context){
        try{
            String dbPath = getDbPath(context);
            File file = new File(dbPath);
            if(file.exists() && file.isFile()){
                file.delete();
            }
        }catch(Exception e){

        }
    }
    /**
     * Builds a new DbKeyProvider on each call and returns its aoa result for the context
     * unchanged. The constructor passes that string to SQLCipher as the database password.
     */
    private static String getDbPassword(Context context) {
		DbKeyProvider keyProvider = new DbKeyProvider();
		String password = keyProvider.aoa(context);
		return password;
	}

    /**
     * Decides whether the bundled asset must replace the device file, and copies it if so. Returns
     * true when the file was already current or the copy succeeded, and false when the copy or any
     * other step fails. Example: stored version "1.2.0" with argument "1.3.0" deletes and recopies
     * the file, then stores "1.3.0". The same version with equal sizes copies nothing and returns
     * true.
     */
    public static boolean copyDataBase(Context context, String versionName) {
        // The last copied version is kept under the key "versionName" in the app-wide default
        // shared preferences.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // try-with-resources closes the asset stream even when an exception jumps to the catch
        // below.
        try (InputStream input = context.getAssets().open(DATABASE_NAME)) {
            // Path of the database file on the device
            File outFile = new File(getDbPath(context));

            // The stream's available() count is taken as the asset's byte size and compared with
            // the device file length.
            long assetsSize = input.available();
            // Stays 0 when there is no device file. That differs from any non-empty asset, so the
            // file counts as stale, and the copy branch below runs because the file does not
            // exist.
            long deviceFileSize = 0;
            if(outFile.exists() && outFile.isFile()) {
                deviceFileSize = outFile.length();
            }

            // "0.0.0" is the default before anything has been stored. On a first run any other
            // argument therefore counts as a version change.
            String previouseVersion = prefs.getString("versionName", "0.0.0");
            // A version mismatch or a size mismatch makes the device file stale. The version is
            // compared ignoring case, so "1.0.0a" equals "1.0.0A". The file is kept only when the
            // versions match and the sizes are equal.
            if(previouseVersion.equalsIgnoreCase(versionName) == false || deviceFileSize != assetsSize){
                // Deleting here is what sends the exists() check below into the copy branch.
                if(outFile.exists() && outFile.isFile()) {
                    outFile.delete();
                }
            }

            // Starts true so the up-to-date path reports success without copying.
            boolean copied = true;
            // Reached without a file either on first run or after the stale file was deleted
            // above.
            if(outFile.exists() == false) {
                if (FileUtils.copyToFile(input, outFile)) {
                    // The version is recorded only after a successful copy, so a failed copy never
                    // marks the new version as installed. commit() writes synchronously before the
                    // method goes on.
                    prefs.edit().putString("versionName", versionName).commit();
                    Logger.d(logTag, "file not found or size is different =>> copy processing!! ");
                } else {
                    Logger.d(logTag,"copy processing failed");
                    copied = false;
                }
            }else{
                Logger.d(logTag,"db is up to date");
            }


            // The try-with-resources block also closes this stream when it exits.
            input.close();
            // Is false only when FileUtils.copyToFile reported failure.
            return copied;

        }
        catch (Exception e) {
            // Any exception, such as a missing asset, is printed, and the method then reports
            // false.
            e.printStackTrace();
        }
        // Reached only through the catch.
        return false;
    }
    /**
     * Builds "<external files dir>/lolhelper/lolinfo". For example, an external files dir of
     * /x/files gives /x/files/lolhelper/lolinfo. The directory lies under the app-specific
     * external files area, which Android removes when the app is uninstalled.
     */
    public static String getDbPath(Context context){
        String path = context.getExternalFilesDir(null).toString();
        File dir = new File(path +"/lolhelper");
        // mkdirs is run on every call and does nothing when the directory already exists. Its
        // result is ignored, so a failure only shows later, when the open or the copy fails.
        dir.mkdirs();
        StringBuilder dbPath = new StringBuilder();
        dbPath.append(dir.getAbsolutePath());
        dbPath.append("/").append(DATABASE_NAME);
        return dbPath.toString();
    }
    /**
     * SQLCipher's loadLibs loads its native libraries. It must run before this helper first opens
     * the database, because the open goes through SQLCipher's SQLiteDatabase.
     */
    public static void initializeSQLCipher(Context context){
        SQLiteDatabase.loadLibs(context);
    }
    /**
     * Creates no tables. If the file was not copied first, it stays empty, and queries fail with
     * SQLException, which the methods below print and turn into null.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

    }

    /**
     * Runs no migration. Fresh data reaches the device only when copyDataBase replaces the whole
     * file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }

    /*
     * version
     */
    public Dao<VersionDto, Integer> getVersionDao() {
        // The ORMLite helper's getDao caches one DAO per class, so repeated calls return the same
        // instance. Null is returned when DAO creation throws SQLException.
        Dao<VersionDto, Integer> versionDao = null;

        try {
            versionDao = getDao(VersionDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return versionDao;
    }
    /**
     * dao.create inserts one new row. A failure such as a duplicate primary key is printed and
     * swallowed, so callers cannot tell whether the row was written.
     */
    public void insertVersionDto(VersionDto versionDto) {
        final Dao<VersionDto, Integer> dao = getVersionDao();

        try {
            dao.create(versionDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * No filter or ordering is set, so the result is whichever row SQLite yields first, or null
     * when the table is empty.
     */
    public VersionDto getVersionDto() {
        Dao<VersionDto, Integer> dao = getVersionDao();
        VersionDto versionDTO = null;

        try {
            QueryBuilder<VersionDto, Integer> queryBuilder = dao.queryBuilder();

            // queryForFirst runs the prepared query and maps only the first row instead of
            // building a whole list.
            PreparedQuery<VersionDto> preparedQuery = queryBuilder.prepare();
            versionDTO = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return versionDTO;
    }

    /*
     *
     * LeagueOfLegends
     *
     */

    /*
     * Champion
     */
    public Dao<ChampionDto, Integer> getChampionDao() {
        // Same cached-DAO pattern as getVersionDao. ChampionDto rows back every champion lookup
        // below, including the skin list.
        Dao<ChampionDto, Integer> championDao = null;

        try {
            championDao = getDao(ChampionDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return championDao;
    }

    /**
     * Summary list sorted by name ascending. Only key, name, title, image and tags are filled, so
     * fields such as id and stats stay unset on the returned objects.
     */
    public List<ChampionDto> getChampionDtoList() {

        Dao<ChampionDto, Integer> dao = getChampionDao();
        List<ChampionDto> ChampionList = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("key", "name", "title","image", "tags");
            queryBuilder.orderBy("name", true);

            ChampionList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionList;
    }

    /**
     * Loads every column of every champion, ordered by key ascending, unlike getChampionDtoList,
     * which trims columns and sorts by name.
     */
    public List<ChampionDto> getChampionDtoListTest() {

        Dao<ChampionDto, Integer> dao = getChampionDao();
        List<ChampionDto> ChampionList = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();

            queryBuilder.orderBy("key", true);
            ChampionList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionList;
    }

    /**
     * Loads the detail columns, such as stats, spells, passive and recommended. It does not load
     * lore or the tips, which getChampionStoryDto reads separately for the same key.
     */
    public ChampionDto getChampionDetailDto(String championKey) {

        Dao<ChampionDto, Integer> dao = getChampionDao();
        ChampionDto ChampionDto = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("id", "key", "name", "nameEn", "title", "image", "tags", "partype", "info", "stats", "passive", "spells", "recommended", "tacticalInfo");
            // A like() value without wildcards acts as a whole-value match that SQLite compares
            // case-insensitively for ASCII, so "abc" also finds "ABC". A % or _ inside championKey
            // works as a wildcard.
            queryBuilder.where().like("key", championKey);

            PreparedQuery<ChampionDto> preparedQuery = queryBuilder.prepare();
            ChampionDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionDto;
    }

    /**
     * Story half of a champion: only name, title, lore and the two tip columns are filled. Returns
     * null when no key matches.
     */
    public ChampionDto getChampionStoryDto(String championKey) {

        Dao<ChampionDto, Integer> dao = getChampionDao();
        ChampionDto ChampionDto = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("name", "title", "lore", "allytips", "enemytips");
            queryBuilder.where().like("key", championKey);

            PreparedQuery<ChampionDto> preparedQuery = queryBuilder.prepare();
            ChampionDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionDto;
    }

    /**
     * Exact numeric match on id, filling only id, key, name and image.
     */
    public ChampionDto getChampionDtoById(int championId) {

        Dao<ChampionDto, Integer> dao = getChampionDao();
        ChampionDto ChampionDto = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("id", "key", "name", "image");
            queryBuilder.where().eq("id", championId);

            PreparedQuery<ChampionDto> preparedQuery = queryBuilder.prepare();
            ChampionDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionDto;
    }

    /**
     * Same key matching as getChampionDetailDto, but fills only id and the list-level columns key,
     * name, title, image and tags.
     */
    public ChampionDto getChampionDtoByKey(String championKey) {

        Dao<ChampionDto, Integer> dao = getChampionDao();
        ChampionDto ChampionDto = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("id", "key", "name", "title", "image", "tags");
            queryBuilder.where().like("key", championKey);

            PreparedQuery<ChampionDto> preparedQuery = queryBuilder.prepare();
            ChampionDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionDto;
    }

    /**
     * Matches the stored name instead of the key, with the same case-insensitive whole-value LIKE.
     * The id column is not selected, so it stays unset on the result.
     */
    public ChampionDto getChampionDtoByName(String championName) {

        Dao<ChampionDto, Integer> dao = getChampionDao();
        ChampionDto ChampionDto = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("key", "name", "title", "image", "tags");
            queryBuilder.where().like("name", championName);

            PreparedQuery<ChampionDto> preparedQuery = queryBuilder.prepare();
            ChampionDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionDto;
    }

    /**
     * Matches on nameEn and fills only name and nameEn, which lets a caller turn a nameEn value
     * into the stored name. Example: a row with nameEn "Abc" and name "X" is returned for the
     * argument "abc".
     */
    public ChampionDto getChampionNameByNameLocale(String championNameLocale) {

        Dao<ChampionDto, Integer> dao = getChampionDao();
        ChampionDto ChampionDto = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("name","nameEn");
            queryBuilder.where().like("nameEn", championNameLocale);

            PreparedQuery<ChampionDto> preparedQuery = queryBuilder.prepare();
            ChampionDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionDto;
    }

    /**
     * Fills only the name column, with rows sorted by name ascending.
     */
    public List<ChampionDto> getChampionNameList() {

        Dao<ChampionDto, Integer> dao = getChampionDao();
        List<ChampionDto> ChampionList = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("name");
            queryBuilder.orderBy("name", true);

            ChampionList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionList;
    }


    /**
     * Inserts a complete champion row through the cached DAO. Errors are printed and swallowed.
     */
    public void insertChampionDto(final ChampionDto ChampionDto) {
        final Dao<ChampionDto, Integer> dao = getChampionDao();

        try {
            dao.create(ChampionDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /*
     * SkinDto
     */
    public ArrayList<SkinDto> getSkinDtoList(String championKey) {

        // Skins are stored as a column of the champion row, so this reads the champion table and
        // not a separate skin table.
        Dao<ChampionDto, Integer> dao = getChampionDao();
        ArrayList<SkinDto> skinList = null;

        try {
            QueryBuilder<ChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("skins");
            queryBuilder.where().like("key", championKey);

            PreparedQuery<ChampionDto> preparedQuery = queryBuilder.prepare();
            ChampionDto champ = dao.queryForFirst(preparedQuery);
            // queryForFirst yields null when no row matches championKey, and null is then
            // returned. Only the skins column is loaded.
            skinList = champ != null ? champ.getSkins() : null;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return skinList;
    }


    /*
     * ChampionExtraDto
     */
    public Dao<ChampionExtraDto, Integer> getChampionExtraDao() {
        // Cached DAO for ChampionExtraDto rows. Those rows are matched by their own key column,
        // the same way as ChampionDto.
        Dao<ChampionExtraDto, Integer> championExtraDao = null;

        try {
            championExtraDao = getDao(ChampionExtraDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return championExtraDao;
    }

    /**
     * Inserts one extra row, and any SQLException is only printed.
     */
    public void insertChampionExtraDto(final ChampionExtraDto ChampionExtraDto) {
        final Dao<ChampionExtraDto, Integer> dao = getChampionExtraDao();

        try {
            dao.create(ChampionExtraDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * All columns of the first matching extra row are loaded. Calling queryForFirst on the builder
     * prepares and runs the query in one step.
     */
    public ChampionExtraDto getChampionExtraDto(String championKey) {

        Dao<ChampionExtraDto, Integer> dao = getChampionExtraDao();
        ChampionExtraDto ChampionExtraDto = null;

        try {
            QueryBuilder<ChampionExtraDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().like("key", championKey);

            ChampionExtraDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionExtraDto;
    }

    /**
     * Fills only the alliance and rival columns of the matching row.
     */
    public ChampionExtraDto getChampionExtraStoryDto(String championKey) {

        Dao<ChampionExtraDto, Integer> dao = getChampionExtraDao();
        ChampionExtraDto ChampionExtraDto = null;

        try {
            QueryBuilder<ChampionExtraDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("alliance", "rival");
            queryBuilder.where().like("key", championKey);

            PreparedQuery<ChampionExtraDto> preparedQuery = queryBuilder.prepare();
            ChampionExtraDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionExtraDto;
    }

    /**
     * Fills only the four skin and chroma list columns for the champion key.
     */
    public ChampionExtraDto getSkinChampionExtraDto(String championKey) {

        Dao<ChampionExtraDto, Integer> dao = getChampionExtraDao();
        ChampionExtraDto championExtraDto = null;

        try {
            QueryBuilder<ChampionExtraDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("skinRpList", "skinYoutubeList", "chromaNameList", "chromaPriceList");
            queryBuilder.where().like("key", championKey);

            PreparedQuery<ChampionExtraDto> preparedQuery = queryBuilder.prepare();
            championExtraDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return championExtraDto;
    }

    /**
     * Builds a new QueryLoggingDao on every call instead of using ORMLite's cache. Each call
     * therefore sets up a fresh DAO, and callers that query repeatedly can keep the returned
     * instance.
     */
    public QueryLoggingDao<ChampionExtraDto, Integer> getChampionExtraDtoDao() {

        QueryLoggingDao<ChampionExtraDto, Integer> dao = null;
        try {
            // connectionSource is the helper's inherited field. QueryLoggingDao is an inner class,
            // so it is created against this helper instance.
            dao = new QueryLoggingDao<ChampionExtraDto, Integer>(connectionSource, ChampionExtraDto.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return dao;
    }

    /*
     * SkinExtraDto
     */
    public Dao<SkinExtraDto, Integer> getSkinExtraDao() {
        // Cached DAO for SkinExtraDto. updateSkinLastSale writes through it as well.
        Dao<SkinExtraDto, Integer> skinExtraDao = null;

        try {
            skinExtraDao = getDao(SkinExtraDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return skinExtraDao;
    }

    /**
     * Like the other QueryLoggingDao getters, this returns a new instance per call, separate from
     * the cached DAO that getSkinExtraDao returns for the same table.
     */
    public QueryLoggingDao<SkinExtraDto, Integer> getSkinExtraDtoDao() {

        QueryLoggingDao<SkinExtraDto, Integer> dao = null;
        try {
            dao = new QueryLoggingDao<SkinExtraDto, Integer>(connectionSource, SkinExtraDto.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return dao;
    }

    public SkinExtraDto getSkinExtraDto(String skinNameKO) {

        // Matches on name_ko but selects only name, so the result carries the name for a given
        // name_ko value and nothing else, not even its id.
        Dao<SkinExtraDto, Integer> dao = getSkinExtraDao();
        SkinExtraDto SkinExtraDto = null;

        try {
            QueryBuilder<SkinExtraDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("name");
            queryBuilder.where().like("name_ko", skinNameKO);

            PreparedQuery<SkinExtraDto> preparedQuery = queryBuilder.prepare();
            SkinExtraDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return SkinExtraDto;
    }

    /*
     * ItemDto
     */
    public Dao<ItemDto, Integer> getItemDao() {
        // Cached DAO shared by the item lookups below.
        Dao<ItemDto, Integer> itemDao = null;

        try {
            itemDao = getDao(ItemDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return itemDao;
    }

    /**
     * Inserts one item row. Errors are printed and swallowed.
     */
    public void insertItemDto(final ItemDto itemDTO) {
        final Dao<ItemDto, Integer> dao = getItemDao();

        try {
            dao.create(itemDTO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * dao.update rewrites the row whose id equals the object's id field, so the object must carry
     * the id it was read with. When no row has that id, nothing changes.
     */
    public void updateSkinLastSale(final SkinExtraDto skinExtraDto) {
        final Dao<SkinExtraDto, Integer> dao = getSkinExtraDao();

        try {
            dao.update(skinExtraDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public ItemDto getItemDtoByID(int id) {

        // Loads thirteen columns by exact id. ORMLite escapes selected column names, so SQL
        // keywords such as group, from and into work as column names here.
        Dao<ItemDto, Integer> dao = getItemDao();
        ItemDto ItemDto = null;

        try {
            QueryBuilder<ItemDto, Integer> queryBuilder = dao.queryBuilder();

            queryBuilder.selectColumns("id", "group", "description", "requiredChampion", "gold", "maps", "tags", "name", "colloq", "from", "into", "image", "stats");
            queryBuilder.where().eq("id", id);

            PreparedQuery<ItemDto> preparedQuery = queryBuilder.prepare();
            ItemDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ItemDto;
    }

    public ItemDto getItemDtoByName(String name) {

        // Same thirteen columns as getItemDtoByID, but matched on name with the case-insensitive
        // whole-value LIKE.
        Dao<ItemDto, Integer> dao = getItemDao();
        ItemDto ItemDto = null;

        try {
            QueryBuilder<ItemDto, Integer> queryBuilder = dao.queryBuilder();

            queryBuilder.selectColumns("id", "group", "description", "requiredChampion", "gold", "maps", "tags", "name", "colloq", "from", "into", "image", "stats");
            queryBuilder.where().like("name", name);

            PreparedQuery<ItemDto> preparedQuery = queryBuilder.prepare();
            ItemDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ItemDto;
    }

    public List<ItemDto> getItemDtoList() {

        Dao<ItemDto, Integer> dao = getItemDao();
        List<ItemDto> ItemList = null;

        try {
            QueryBuilder<ItemDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("id", "group", "description", "requiredChampion", "gold", "maps", "tags", "name", "colloq", "from", "into", "image", "stats");
            // Rows sort by id first, and name only breaks ties between equal ids.
            queryBuilder.orderBy("id", true);
            queryBuilder.orderBy("name", true);

            ItemList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ItemList;
    }


    /*
     * ItemTreeDto
     */
    public Dao<ItemTreeDto, Integer> getItemTreeDao() {
        // Cached DAO for the item tree table.
        Dao<ItemTreeDto, Integer> itemTreeDao = null;

        try {
            itemTreeDao = getDao(ItemTreeDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return itemTreeDao;
    }

    /**
     * Inserts one item tree row through the cached DAO.
     */
    public void insertItemTreeDto(final ItemTreeDto itemTreeDto) {
        final Dao<ItemTreeDto, Integer> dao = getItemTreeDao();

        try {
            dao.create(itemTreeDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ItemTreeDto> getItemTreeDtoList() {

        // queryForAll loads every row with every column, in whatever order the table yields.
        Dao<ItemTreeDto, Integer> dao = getItemTreeDao();
        List<ItemTreeDto> ItemTreeList = null;

        try {
            ItemTreeList = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ItemTreeList;
    }

    /*
     * ItemTreeNameDto
     */
    public Dao<ItemTreeNameDto, Integer> getItemTreeNameDao() {
        // Cached DAO for item tree names.
        Dao<ItemTreeNameDto, Integer> itemTreeNameDao = null;

        try {
            itemTreeNameDao = getDao(ItemTreeNameDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return itemTreeNameDao;
    }

    /**
     * Inserts one row. A failure is printed and not reported to the caller.
     */
    public void insertItemTreeNameDto(final ItemTreeNameDto itemTreeNameDto) {
        final Dao<ItemTreeNameDto, Integer> dao = getItemTreeNameDao();

        try {
            dao.create(itemTreeNameDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ItemTreeNameDto> getItemTreeNameDtoList() {

        // Returns every item tree name row, or null when the query throws.
        Dao<ItemTreeNameDto, Integer> dao = getItemTreeNameDao();
        List<ItemTreeNameDto> ItemTreeNameList = null;

        try {
            ItemTreeNameList = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ItemTreeNameList;
    }

    /*
     * ItemExtraDto
     */
    public QueryLoggingDao<ItemExtraDto, Integer> getItemExtraDtoDao() {

        // No query helper for ItemExtraDto exists in this class, so callers run their own queries
        // through this fresh QueryLoggingDao.
        QueryLoggingDao<ItemExtraDto, Integer> dao = null;
        try {
            dao = new QueryLoggingDao<ItemExtraDto, Integer>(connectionSource, ItemExtraDto.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return dao;
    }

    /*
     * MasteryDto
     */
    public Dao<MasteryDto, Integer> getMasteryDao() {
        // Cached DAO for mastery rows.
        Dao<MasteryDto, Integer> masteryDao = null;

        try {
            masteryDao = getDao(MasteryDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return masteryDao;
    }

    /**
     * Inserts one mastery row. Any SQLException is printed and swallowed.
     */
    public void insertMasteryDto(final MasteryDto masteryDTO) {
        final Dao<MasteryDto, Integer> dao = getMasteryDao();

        try {
            dao.create(masteryDTO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<MasteryDto> getMasteryDtoList() {

        Dao<MasteryDto, Integer> dao = getMasteryDao();

        List<MasteryDto> MasteryList = null;

        // The null check skips the query when getDao failed, so null comes back instead of an
        // exception.
        if (dao != null) {

            try {
                QueryBuilder<MasteryDto, Integer> queryBuilder = dao.queryBuilder();

                // Six columns are filled, with no ordering, so rows come in table order.
                queryBuilder.selectColumns("description", "id", "image", "name", "ranks", "stats");

                MasteryList = queryBuilder.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return MasteryList;
    }

    /*
     * MasteryTreeDto
     */
    public Dao<MasteryTreeDto, Integer> getMasteryTreeDao() {
        // Cached DAO for the mastery tree table.
        Dao<MasteryTreeDto, Integer> masteryTreeDao = null;

        try {
            masteryTreeDao = getDao(MasteryTreeDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return masteryTreeDao;
    }

    /**
     * Inserts one tree row through the cached DAO.
     */
    public void insertMasteryTreeDto(final MasteryTreeDto MasteryTreeDto) {
        final Dao<MasteryTreeDto, Integer> dao = getMasteryTreeDao();

        try {
            dao.create(MasteryTreeDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public MasteryTreeDto getMasteryTreeDto() {

        Dao<MasteryTreeDto, Integer> dao = getMasteryTreeDao();
        MasteryTreeDto MasteryTree = null;

        if (dao != null) {

            try {
                // Loads every tree row and keeps only element 0, so the first row in table order
                // is treated as the single tree.
                List<MasteryTreeDto> MasteryTreeList = dao.queryForAll();
                MasteryTree = MasteryTreeList.get(0);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return MasteryTree;
    }



    /*
     * BradaBexDto
     */
    public Dao<BradaBexDto, Integer> getBradaBexDao() {
        // Cached DAO for BradaBexDto rows.
        Dao<BradaBexDto, Integer> bradaBexDao = null;

        try {
            bradaBexDao = getDao(BradaBexDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bradaBexDao;
    }

    /**
     * Inserts one BradaBexDto row. Errors are printed and swallowed.
     */
    public void insertBradaBexDto(final BradaBexDto bradaBexDto) {
        final Dao<BradaBexDto, Integer> dao = getBradaBexDao();

        try {
            dao.create(bradaBexDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<BradaBexDto> getBradaBexDtoList() {
        Dao<BradaBexDto, Integer> dao = getBradaBexDao();

        List<BradaBexDto> bradaBexList = null;
        // Guards against a failed DAO lookup. When it fails, null is returned without querying.
        if (dao != null) {
            try {
                bradaBexList = dao.queryForAll();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return bradaBexList;
    }

    /*
     * BradaBexTreeDto
     */
    public Dao<BradaBexTreeDto, Integer> getBradaBexTreeDao() {
        // Cached DAO for BradaBexTreeDto rows.
        Dao<BradaBexTreeDto, Integer> bradaBexTreeDao = null;

        try {
            bradaBexTreeDao = getDao(BradaBexTreeDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bradaBexTreeDao;
    }

    /**
     * Inserts one BradaBexTreeDto row through the cached DAO.
     */
    public void insertBradaBexTreeDto(final BradaBexTreeDto bradaBexTreeDto) {
        final Dao<BradaBexTreeDto, Integer> dao = getBradaBexTreeDao();

        try {
            dao.create(bradaBexTreeDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public BradaBexTreeDto getBradaBexTreeDto() {
        Dao<BradaBexTreeDto, Integer> dao = getBradaBexTreeDao();
        BradaBexTreeDto bradaBexTree = null;
        if (dao != null) {
            try {
                List<BradaBexTreeDto> bradaBexTreeList = dao.queryForAll();
                // As in getMasteryTreeDto, the first row of the full table is returned as the one
                // tree.
                bradaBexTree = bradaBexTreeList.get(0);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return bradaBexTree;
    }

    /*
     * RuneDto
     */
    public Dao<RuneDto, Integer> getRuneDao() {
        // Cached DAO for rune rows.
        Dao<RuneDto, Integer> runeDao = null;

        try {
            runeDao = getDao(RuneDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return runeDao;
    }

    public RuneDto getRuneDtoByID(int id) {

        // Exact id match that fills nine columns, including rune and tags.
        Dao<RuneDto, Integer> dao = getRuneDao();
        RuneDto RuneDto = null;

        try {
            QueryBuilder<RuneDto, Integer> queryBuilder = dao.queryBuilder();

            queryBuilder.selectColumns("id", "name", "description", "image", "rune", "stats", "type", "tags", "price");
            queryBuilder.where().eq("id", id);

            PreparedQuery<RuneDto> preparedQuery = queryBuilder.prepare();
            RuneDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return RuneDto;
    }

    public List<RuneDto> getRuneDtoList(String maintype) {

        Dao<RuneDto, Integer> dao = getRuneDao();
        List<RuneDto> RuneList = null;

        if (dao != null) {
            try {
                QueryBuilder<RuneDto, Integer> queryBuilder = dao.queryBuilder();

                queryBuilder.selectColumns("id", "name", "description", "stats", "image", "rune", "type", "tags", "price");
                queryBuilder.orderBy("id", true);

                // eq on type is an exact comparison that is case-sensitive under SQLite's default
                // collation, unlike the LIKE lookups. Matching rows come back in ascending id
                // order with rune and tags filled.
                queryBuilder.where().eq("type", maintype);

                PreparedQuery<RuneDto> preparedQuery = queryBuilder.prepare();

                RuneList = dao.query(preparedQuery);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return RuneList;
    }

    public List<RuneDto> getRuneDtoList() {

        // Covers all types in ascending id order. It fills seven columns, leaving rune and tags
        // unset, unlike the overload that filters by type.
        Dao<RuneDto, Integer> dao = getRuneDao();
        List<RuneDto> RuneList = null;

        if (dao != null) {
            try {
                QueryBuilder<RuneDto, Integer> queryBuilder = dao.queryBuilder();

                queryBuilder.selectColumns("id", "name", "description", "image", "stats", "type", "price");
                queryBuilder.orderBy("id", true);

                PreparedQuery<RuneDto> preparedQuery = queryBuilder.prepare();

                RuneList = dao.query(preparedQuery);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return RuneList;
    }

    /*
     * RuneExtraDto
     */
    public Dao<RuneExtraDto, Integer> getRuneExtraDao() {
        // Cached DAO for rune extra rows.
        Dao<RuneExtraDto, Integer> extraDao = null;

        try {
            extraDao = getDao(RuneExtraDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return extraDao;
    }

    /**
     * Inserts one rune extra row. Failures are printed only.
     */
    public void insertRuneExtraDto(final RuneExtraDto runeExtraDto) {
        final Dao<RuneExtraDto, Integer> dao = getRuneExtraDao();

        try {
            dao.create(runeExtraDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<RuneExtraDto> getRuneExtraDtoList() {

        // Loads all rune extra rows and columns in table order.
        Dao<RuneExtraDto, Integer> dao = getRuneExtraDao();
        List<RuneExtraDto> runeList = null;

        try {
            runeList = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return runeList;
    }


    /*
     * SummonerSpellDto
     */
    public Dao<SummonerSpellDto, Integer> getSummonerDao() {
        // Cached DAO for summoner spell rows.
        Dao<SummonerSpellDto, Integer> summonerDao = null;

        try {
            summonerDao = getDao(SummonerSpellDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return summonerDao;
    }

    /**
     * Inserts one summoner spell row through the cached DAO.
     */
    public void insertSummonerDto(final SummonerSpellDto summonerSpellDTO) {
        final Dao<SummonerSpellDto, Integer> dao = getSummonerDao();

        try {
            dao.create(summonerSpellDTO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public SummonerSpellDto getSummonerDtoById(int SummonerId) {

        // Filters on id but does not select it, so the returned object's id stays unset. Nine
        // columns are filled.
        Dao<SummonerSpellDto, Integer> dao = getSummonerDao();
        SummonerSpellDto SummonerDto = null;

        try {
            QueryBuilder<SummonerSpellDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("name", "nameEn", "tooltip", "cooldownBurn", "key", "summonerLevel", "rangeBurn", "resource", "vars");
            queryBuilder.where().eq("id", SummonerId);

            PreparedQuery<SummonerSpellDto> preparedQuery = queryBuilder.prepare();
            SummonerDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return SummonerDto;
    }

    public SummonerSpellDto getSummonerDtoByKey(String SummonerKey) {

        // Same nine columns, found by an exact, case-sensitive eq on key, not LIKE.
        Dao<SummonerSpellDto, Integer> dao = getSummonerDao();
        SummonerSpellDto SummonerDto = null;

        try {
            QueryBuilder<SummonerSpellDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("name", "nameEn", "tooltip", "cooldownBurn", "key", "summonerLevel", "rangeBurn", "resource", "vars");
            queryBuilder.where().eq("key", SummonerKey);

            PreparedQuery<SummonerSpellDto> preparedQuery = queryBuilder.prepare();
            SummonerDto = dao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return SummonerDto;
    }

    public List<SummonerSpellDto> getSummonerDtoList() {

        Dao<SummonerSpellDto, Integer> dao = getSummonerDao();
        List<SummonerSpellDto> summonerList = null;

        // Skips the query when the DAO could not be created. Otherwise rows are sorted by
        // summonerLevel ascending.
        if (dao != null) {
            try {
                QueryBuilder<SummonerSpellDto, Integer> queryBuilder = dao.queryBuilder();
                queryBuilder.selectColumns("name", "nameEn", "tooltip", "cooldownBurn", "key", "summonerLevel", "rangeBurn", "resource", "vars");

                queryBuilder.orderBy("summonerLevel", true);

                summonerList = queryBuilder.query();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return summonerList;
    }

	/*
	 * UVS
	 */

    /*
     * ComicDto
     */
    public Dao<ComicDto, Integer> getComicDao() {
        // Cached DAO for comic rows.
        Dao<ComicDto, Integer> comicDao = null;

        try {
            comicDao = getDao(ComicDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return comicDao;
    }

    /**
     * Inserts one comic row. Errors are printed and swallowed.
     */
    public void insertComicDto(final ComicDto comicDTO) {
        final Dao<ComicDto, Integer> dao = getComicDao();

        try {
            dao.create(comicDTO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ComicDto> getComicDtoList() {

        // Fills key, title, date and imageUrl, with rows sorted by the date column descending.
        Dao<ComicDto, Integer> dao = getComicDao();
        List<ComicDto> comicList = null;

        try {
            QueryBuilder<ComicDto, Integer> queryBuilder = dao.queryBuilder();

            queryBuilder.selectColumns("key", "title", "date", "imageUrl");
            queryBuilder.orderBy("date", false);

            comicList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return comicList;
    }

    public ComicDto getComicDto(String key) {

        // Exact eq on key, loading every column of the first match.
        Dao<ComicDto, Integer> dao = getComicDao();
        ComicDto ComicDto = null;

        try {
            QueryBuilder<ComicDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("key", key);

            ComicDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ComicDto;
    }

    /*
     * ShortStoryDto
     */
    public Dao<ShortStoryDto, Integer> getShortStoryDao() {
        // Cached DAO for short story rows.
        Dao<ShortStoryDto, Integer> shortStoryDao = null;

        try {
            shortStoryDao = getDao(ShortStoryDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return shortStoryDao;
    }

    /**
     * Inserts one short story row through the cached DAO.
     */
    public void insertShortStoryDto(final ShortStoryDto storyDTO) {
        final Dao<ShortStoryDto, Integer> dao = getShortStoryDao();

        try {
            dao.create(storyDTO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ShortStoryDto> getShortStoryDtoList() {

        // Fills five columns, including champions, sorted by date descending.
        Dao<ShortStoryDto, Integer> dao = getShortStoryDao();
        List<ShortStoryDto> shortStoryList = null;

        try {
            QueryBuilder<ShortStoryDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("key", "title", "date", "champions", "imageUrl");
            queryBuilder.orderBy("date", false);

            shortStoryList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return shortStoryList;
    }

    public ShortStoryDto getShortStoryDto(String key) {

        // Full row for an exact key match, or null.
        Dao<ShortStoryDto, Integer> dao = getShortStoryDao();
        ShortStoryDto shortStoryDto = null;

        try {
            QueryBuilder<ShortStoryDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("key", key);

            shortStoryDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return shortStoryDto;
    }

    /*
     * VideoDto
     */
    public Dao<VideoDto, Integer> getVideoDao() {
        // Cached DAO for video rows.
        Dao<VideoDto, Integer> videoDao = null;

        try {
            videoDao = getDao(VideoDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return videoDao;
    }

    /**
     * Inserts one video row. A failure is printed only.
     */
    public void insertVideoDto(final VideoDto videoDTO) {
        final Dao<VideoDto, Integer> dao = getVideoDao();

        try {
            dao.create(videoDTO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<VideoDto> getVideoDtoList() {

        // Every column of every video, sorted by date descending.
        Dao<VideoDto, Integer> dao = getVideoDao();
        List<VideoDto> videoList = null;

        try {
            QueryBuilder<VideoDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("date", false);

            videoList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return videoList;
    }
    /*
     * RegionDto
     */
    public Dao<RegionDto, Integer> getRegionDao() {
        // Cached DAO for region rows.
        Dao<RegionDto, Integer> regionDao = null;

        try {
            regionDao = getDao(RegionDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return regionDao;
    }

    /**
     * Inserts one region row through the cached DAO.
     */
    public void insertRegionDto(final RegionDto regionDTO) {
        final Dao<RegionDto, Integer> dao = getRegionDao();

        try {
            dao.create(regionDTO);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<RegionDto> getRegionDtoList() {

        // Four columns with no ORDER BY, so rows come in table order.
        Dao<RegionDto, Integer> dao = getRegionDao();
        List<RegionDto> regionList = null;

        try {
            QueryBuilder<RegionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("key", "name", "iconUrl", "imageUrl");

            regionList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return regionList;
    }

    public RegionDto getRegionDto(String key) {

        // Full region row for an exact key match.
        Dao<RegionDto, Integer> dao = getRegionDao();
        RegionDto RegionDto = null;

        try {
            QueryBuilder<RegionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("key", key);

            RegionDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return RegionDto;
    }

    /*
     * UvsChampionDto
     */
    public QueryLoggingDao<UvsChampionDto, Integer> getUvsChampionDao() {

        // Returns a new QueryLoggingDao on each call. Every UvsChampionDto method below therefore
        // builds its own DAO.
        QueryLoggingDao<UvsChampionDto, Integer> dao = null;
        try {
            dao = new QueryLoggingDao<UvsChampionDto, Integer>(connectionSource, UvsChampionDto.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return dao;
    }

    public void insertUvsChampionDto(final UvsChampionDto ChampionDto) {
        // create is inherited from AndroidBaseDaoImpl through QueryLoggingDao, and inserts one
        // row.
        final Dao<UvsChampionDto, Integer> dao = getUvsChampionDao();

        try {
            dao.create(ChampionDto);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<UvsChampionDto> getUvsChampionDtoList() {

        // Fills only championKey and championName, sorted by championName ascending.
        Dao<UvsChampionDto, Integer> dao = getUvsChampionDao();
        List<UvsChampionDto> ChampionList = null;

        try {
            QueryBuilder<UvsChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.selectColumns("championKey", "championName");
            queryBuilder.orderBy("championName", true);

            ChampionList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionList;
    }

    public UvsChampionDto getUvsChampionDto(String key) {

        // Exact, case-sensitive eq on championKey.
        Dao<UvsChampionDto, Integer> dao = getUvsChampionDao();
        UvsChampionDto UvsChampionDto = null;

        try {
            QueryBuilder<UvsChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().eq("championKey", key);

            UvsChampionDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return UvsChampionDto;
    }

    public UvsChampionDto getUvsChampionDtoByRaw(String key) {

        // Unlike getUvsChampionDto, this uses LIKE, so the match ignores ASCII case and treats %
        // and _ in key as wildcards. For example, "abc%" matches any championKey starting with
        // abc.
        Dao<UvsChampionDto, Integer> dao = getUvsChampionDao();
        UvsChampionDto UvsChampionDto = null;

        try {
            QueryBuilder<UvsChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().like("championKey", key);

            UvsChampionDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return UvsChampionDto;
    }

    public List<UvsChampionDto> getRegionUvsChampionDtoList(String regionKey) {

        // All columns of the champions whose regionKey equals the argument exactly, sorted by
        // championName ascending.
        Dao<UvsChampionDto, Integer> dao = getUvsChampionDao();
        List<UvsChampionDto> UvsChampionList = null;

        try {
            QueryBuilder<UvsChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("championName", true);
            queryBuilder.where().eq("regionKey", regionKey);

            UvsChampionList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return UvsChampionList;
    }

	/*
	 * Tft
	 */
    /*
     * TFTChampionDto
     */
    public QueryLoggingDao<TFTChampionDto, Integer> getTFTChampionDao() {

        // New QueryLoggingDao per call, shared by none of the other methods.
        QueryLoggingDao<TFTChampionDto, Integer> dao = null;
        try {
            dao = new QueryLoggingDao<TFTChampionDto, Integer>(connectionSource, TFTChampionDto.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return dao;
    }

    public List<TFTChampionDto> getTFTChampionDtoList() {

        // Loads every column, sorted by cost ascending. Ties come in whatever order SQLite returns
        // them.
        Dao<TFTChampionDto, Integer> dao = getTFTChampionDao();
        List<TFTChampionDto> TFTChampionList = null;

        try {
            QueryBuilder<TFTChampionDto, Integer> queryBuilder = dao.queryBuilder();

            queryBuilder.orderBy("cost", true);
            TFTChampionList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return TFTChampionList;
    }

    public List<TFTChampionDto> getTFTChampionDtoList(String type, String name) {

        Dao<TFTChampionDto, Integer> dao = getTFTChampionDao();
        List<TFTChampionDto> TFTChampionList = null;

        try {
            QueryBuilder<TFTChampionDto, Integer> queryBuilder = dao.queryBuilder();

            // Only key, name and cost are filled, sorted by cost ascending.
            queryBuilder.selectColumns("key", "name", "cost");
            queryBuilder.orderBy("cost", true);

            // Only the exact string "Line" chooses lineTypes. Any other value, including "line",
            // searches classTypes. type must not be null.
            if ((type.equals("Line"))) {
                // Wrapping name in % turns the LIKE into a case-insensitive substring search. For
                // example, "mage" matches a stored value of "Archmage, Tank".
                queryBuilder.where().like("lineTypes", "%" + name + "%");
            } else {
                queryBuilder.where().like("classTypes", "%" + name + "%");
            }

            TFTChampionList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return TFTChampionList;
    }

    public TFTChampionDto getTFTChampionDto(String key) {

        // LIKE on key, so the match ignores ASCII case and honors wildcards in key.
        Dao<TFTChampionDto, Integer> dao = getTFTChampionDao();
        TFTChampionDto ChampionDto = null;

        try {
            QueryBuilder<TFTChampionDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().like("key", key);

            ChampionDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ChampionDto;
    }
    /*
     * TFTChampionSynergyDto
     */
    public Dao<TFTChampionSynergyDto, Integer> getTFTChampionSynergyDao() {
        // Cached DAO for synergy rows.
        Dao<TFTChampionSynergyDto, Integer> SynergyDao = null;

        try {
            SynergyDao = getDao(TFTChampionSynergyDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return SynergyDao;
    }

    public List<TFTChampionSynergyDto> getTFTChampionSynergyDtoList(String type) {

        // All columns of the synergies whose type equals the argument exactly, sorted by name
        // ascending.
        Dao<TFTChampionSynergyDto, Integer> dao = getTFTChampionSynergyDao();
        List<TFTChampionSynergyDto> SynergyDtoList = null;

        try {
            QueryBuilder<TFTChampionSynergyDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("name", true);
            queryBuilder.where().eq("type", type);

            SynergyDtoList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return SynergyDtoList;
    }

    public List<TFTChampionSynergyDto> getTFTChampionSynergyDtoList() {

        // Every synergy row, sorted by type ascending. Within one type the order is unspecified.
        Dao<TFTChampionSynergyDto, Integer> dao = getTFTChampionSynergyDao();
        List<TFTChampionSynergyDto> SynergyDtoList = null;

        try {
            QueryBuilder<TFTChampionSynergyDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("type", true);

            SynergyDtoList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return SynergyDtoList;
    }

    public TFTChampionSynergyDto getTFTChampionSynergyDto(String key) {

        Dao<TFTChampionSynergyDto, Integer> dao = getTFTChampionSynergyDao();
        TFTChampionSynergyDto SynergyDto = null;

        // Guards against a failed DAO lookup, then runs an exact eq match on key.
        if (dao != null) {
            try {
                QueryBuilder<TFTChampionSynergyDto, Integer> queryBuilder = dao.queryBuilder();

                queryBuilder.where().eq("key", key);

                SynergyDto = queryBuilder.queryForFirst();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return SynergyDto;
    }

    /*
     * Ward Skin Dto
     */
    public QueryLoggingDao<WardSkinDto, Integer> getWardSkinDao() {

        // Returns a fresh DAO for ward skins. This class runs no queries on it.
        QueryLoggingDao<WardSkinDto, Integer> dao = null;
        try {
            dao = new QueryLoggingDao<WardSkinDto, Integer>(connectionSource, WardSkinDto.class);
        } catch (SQLException e) {

            e.printStackTrace();
        }
        return dao;
    }

    /*
     * SkinSaleHistory
     */
    public Dao<SkinSaleHistory, Integer> getSkinSaleHistoryDao() {
        // Cached DAO for the skin sale history table.
        Dao<SkinSaleHistory, Integer> skinSaleHistoryDao = null;
        try {
            skinSaleHistoryDao = getDao(SkinSaleHistory.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return skinSaleHistoryDao;
    }

    public void insertSkinSaleHistory(final SkinSaleHistory skinSaleHistory) {
        // Appends one history row. Errors are printed and swallowed.
        final Dao<SkinSaleHistory, Integer> dao = getSkinSaleHistoryDao();

        try {
            dao.create(skinSaleHistory);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public String getLastSkinSaleDate() {
        // Only the regdate string of the newest row is returned.
        Dao<SkinSaleHistory, Integer> dao = getSkinSaleHistoryDao();
        String last_checkdate = null;
        try {
            QueryBuilder<SkinSaleHistory, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("regdate", false);

            // Newest row first, because regdate is sorted descending. With an empty table
            // queryForFirst returns null, and null is then returned.
            SkinSaleHistory SkinSale = queryBuilder.queryForFirst();
            last_checkdate = SkinSale != null ? SkinSale.regdate : null;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return last_checkdate;
    }

    public SkinSaleHistory getLastSaleByKey(String key) {

        // Most recent history row for a key: rows are sorted by regdate descending and matched
        // with case-insensitive LIKE. Returns null when the key has no history.
        Dao<SkinSaleHistory, Integer> dao = getSkinSaleHistoryDao();
        SkinSaleHistory SkinSaleHistory = null;

        try {
            QueryBuilder<SkinSaleHistory, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.orderBy("regdate", false);

            queryBuilder.where().like("key", key);

            SkinSaleHistory = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return SkinSaleHistory;
    }

    public QueryLoggingDao<TFTAvatarDto, Integer> getTFTAvatarDao() {

        // A fresh logging DAO for TFTAvatarDto. getTFTAvatarDtoDao below returns the cached one,
        // so two separate DAO objects can serve this table.
        QueryLoggingDao<TFTAvatarDto, Integer> dao = null;
        try {
            dao = new QueryLoggingDao<TFTAvatarDto, Integer>(connectionSource, TFTAvatarDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dao;
    }
    public Dao<TFTAvatarDto, Integer> getTFTAvatarDtoDao() {
        // Cached DAO used by getTFTAvatarSkinName.
        Dao<TFTAvatarDto, Integer> itemDao = null;

        try {
            itemDao = getDao(TFTAvatarDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return itemDao;
    }
    public TFTAvatarDto getTFTAvatarSkinName(String name) {
        Dao<TFTAvatarDto, Integer> dao = getTFTAvatarDtoDao();
        TFTAvatarDto TFTAvatarDto = null;
        try {
            QueryBuilder<TFTAvatarDto, Integer> queryBuilder = dao.queryBuilder();
            // Builds a second pattern with hyphens turned into spaces. Example: "Foo-Bar" yields
            // the patterns "foo-bar" and "foo bar", so a row stored either way matches. name must
            // not be null.
            String lc_Name = name.toLowerCase();
            lc_Name = lc_Name.replace("-", " ");
            // The two LIKE patterns are joined with OR, and queryForFirst returns a single row
            // even when both forms exist. LIKE already ignores ASCII case, so lowercasing does not
            // narrow the match.
            queryBuilder.where().like("name", name.toLowerCase()).or().like("name", lc_Name);
            TFTAvatarDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return TFTAvatarDto;
    }
    /*
     * TFT Item Dto
     */
    public QueryLoggingDao<TFTItemDto, Integer> getTFTItemDao() {

        // New logging DAO per call, used by each TFT item method below.
        QueryLoggingDao<TFTItemDto, Integer> dao = null;
        try {
            dao = new QueryLoggingDao<TFTItemDto, Integer>(connectionSource, TFTItemDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return dao;
    }

    public TFTItemDto getTFTItemDto(String key) {

        // LIKE on key, returning the first case-insensitive match or null.
        Dao<TFTItemDto, Integer> dao = getTFTItemDao();
        TFTItemDto ItemDto = null;

        try {
            QueryBuilder<TFTItemDto, Integer> queryBuilder = dao.queryBuilder();

            queryBuilder.where().like("key", key);
            ItemDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ItemDto;
    }

    public List<TFTItemDto> getTFTItemDtoList() {
        // All TFT items, sorted by type ascending.
        Dao<TFTItemDto, Integer> dao = getTFTItemDao();
        List<TFTItemDto> ItemDtoList = null;

        try {
            QueryBuilder<TFTItemDto, Integer> queryBuilder = dao.queryBuilder();

            queryBuilder.orderBy("type", true);

            ItemDtoList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ItemDtoList;
    }

    public List<TFTItemDto> getFinalTFTItemDtoList() {
        Dao<TFTItemDto, Integer> dao = getTFTItemDao();
        List<TFTItemDto> ItemDtoList = null;

        try {
            QueryBuilder<TFTItemDto, Integer> queryBuilder = dao.queryBuilder();

            // "final" has no wildcards, so this matches a type of exactly final in any ASCII case,
            // not values that merely contain the word.
            queryBuilder.where().like("type", "final");
            ItemDtoList = queryBuilder.query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return ItemDtoList;
    }

    public Dao<TFTChampionSpellDto, Integer> getTFTChampionSpellDao() {
        // Cached DAO for TFT champion spells.
        Dao<TFTChampionSpellDto, Integer> ChampionSpellDao = null;

        try {
            ChampionSpellDao = getDao(TFTChampionSpellDto.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ChampionSpellDao;
    }

    public TFTChampionSpellDto getTFTChampionSpellDto(String key) {
        // First spell row whose key matches with LIKE, so the match ignores ASCII case.
        Dao<TFTChampionSpellDto, Integer> dao = getTFTChampionSpellDao();

        TFTChampionSpellDto TFTChampionSpellDto = null;

        try {
            QueryBuilder<TFTChampionSpellDto, Integer> queryBuilder = dao.queryBuilder();
            queryBuilder.where().like("key", key);

            TFTChampionSpellDto = queryBuilder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return TFTChampionSpellDto;
    }

    //Logging
    public class QueryLoggingDao<T, ID> extends AndroidBaseDaoImpl<T, ID> {

        /**
         * Forwards to AndroidBaseDaoImpl with the annotated data class. The class is non-static,
         * so instances exist only through a LolInfoDatabase, as the getters above create them.
         */
        public QueryLoggingDao(ConnectionSource connectionSource,
                               Class<T> dataClass) throws SQLException {
            super(connectionSource, dataClass);
        }

        /**
         * Variant that takes an explicit DatabaseTableConfig instead of reading the table mapping
         * from the class.
         */
        public QueryLoggingDao(ConnectionSource connectionSource,
                               DatabaseTableConfig<T> tableConfig) throws SQLException {
            super(connectionSource, tableConfig);
        }

        /**
         * Prepares the builder's query and logs its SQL text through Logger.d under this helper's
         * tag. It returns the query so the caller can run it with query or queryForFirst. Only
         * queries passed through getQuery are logged.
         */
        public PreparedQuery<T> getQuery(final QueryBuilder<T,ID> arg) throws SQLException {
            PreparedQuery<T> query = arg.prepare();
            Logger.d(logTag, query.toString());
            return query;
        }

    }
}
