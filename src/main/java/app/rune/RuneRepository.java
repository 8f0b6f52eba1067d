/*
 * Lazily created singleton that reads rune rows through the database helper obtained from
 * `AppManager`. Each lookup catches any exception, prints its stack trace and returns null, so
 * callers must check for null. `getImageName` derives a resource name from a rune's image file
 * name.
 */
package app.rune;

import java.util.List;

import app.database.LolInfoDatabase;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.RuneDto;

/**
 * 룬에 대한 데이터 처리를 수행한다.
 */
public class RuneRepository {
    private static RuneRepository instance;

    private RuneRepository() {}

    /**
     * Drops the last four characters of the file name, lowercases it and prefixes `rune_`:
     * "Foo.png" becomes "rune_foo". A name shorter than four characters throws.
     */
    public static String getImageName(RuneDto dto) {
        return "rune_" + dto.getImage().full.substring(0, (dto.getImage().full.length() - 4)).toLowerCase();
    }
    /**
     * Created on the first call and the same instance is returned afterwards.
     */
    public static RuneRepository getInstance(){
        if(instance != null) {
            return instance;
        }else {
            instance = new RuneRepository();
            return instance;
        }
    }

    public RuneDto getRuneInfoByID(int runeId) {
        LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
        RuneDto rune = null;
        try{
            // The result is null when the helper throws.
            rune = dbHelper.getRuneDtoByID(runeId);
        }catch(Exception e){
            e.printStackTrace();
        }
        return rune;
    }

    public List<RuneDto> getRuneList() {
        LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
        List<RuneDto> rune = null;
        try{
            rune = dbHelper.getRuneDtoList();
        }catch(Exception e){
            e.printStackTrace();
        }
        return rune;
    }

    public List<RuneDto> getRuneList(String type) {
        LolInfoDatabase dbHelper = AppManager.getInstance().getDbHelper();
        List<RuneDto> rune = null;
        try{

            // `type` is passed to the helper unchanged.
            rune = dbHelper.getRuneDtoList(type);
        }catch(Exception e){
            e.printStackTrace();
        }
        return rune;
    }
}
