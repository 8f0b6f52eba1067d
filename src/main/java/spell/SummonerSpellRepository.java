/*
 * Gives one shared access point for reading summoner spell records from the app's database, with
 * the instance created lazily on the first getInstance call. Each lookup fetches the database
 * helper from AppManager at call time. Any exception thrown by the query is printed and swallowed,
 * so callers get null for a failed query as well as whatever the database returns when nothing is
 * found.
 */
package spell;

import java.util.List;

import app.database.LolInfoDatabase;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.riot.model.SummonerSpellDto;

public class SummonerSpellRepository {
    static private SummonerSpellRepository instance =null;

    private SummonerSpellRepository(){

    }

    static public SummonerSpellRepository getInstance(){
        if(instance ==null){
            instance =new SummonerSpellRepository();
        }

        return instance;
    }

    public List<SummonerSpellDto> getSpellInfoList(){
        List<SummonerSpellDto> summonerSpellDtoList=null;
        // The helper is looked up on every call rather than cached, so it reflects AppManager's
        // current helper.
        LolInfoDatabase lolInfoDatabase= AppManager.getInstance().getDbHelper();
        try{
            summonerSpellDtoList=lolInfoDatabase.getSummonerDtoList();
        }catch(Exception ex){
            ex.printStackTrace();
        }

        return summonerSpellDtoList;
    }

    public SummonerSpellDto getSummonerSpellInfoById(int id){
        SummonerSpellDto summonerSpellDto=null;
        LolInfoDatabase lolInfoDatabase = AppManager.getInstance().getDbHelper();
        try {
            summonerSpellDto=lolInfoDatabase.getSummonerDtoById(id);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        return summonerSpellDto;
    }

    public SummonerSpellDto getSummonerSpellInfoByKey(String key){
        SummonerSpellDto summonerSpellDto=null;
        LolInfoDatabase lolInfoDatabase = AppManager.getInstance().getDbHelper();
        try {
            summonerSpellDto=lolInfoDatabase.getSummonerDtoByKey(key);
        }catch(Exception ex){
            ex.printStackTrace();
        }

        return summonerSpellDto;
    }
}
