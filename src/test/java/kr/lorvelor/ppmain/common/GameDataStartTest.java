/*
 * Checks that AppManager.checkDB, once given the application, leaves a database file at
 * LolInfoDatabase's path. It also checks that the rotation list resolves keys added to
 * ChampionManager into champion summaries. Names come back in the order the keys were added, and
 * each summary's image name resolves to a resource id.
 */
package kr.lorvelor.ppmain.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.champion.ChampionManager;
import app.champion.ChampionSummary;
import app.database.LolInfoDatabase;
import kr.lorvelor.pplib.util.ResourceIdResolver;

@RunWith(RobolectricTestRunner.class)
public class GameDataStartTest {

    @Test
    public void startCopiesTheGameDataAndTheRotationFindsItsChampions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OpenHelperManager.setHelper(null);
        AppManager.getInstance().setAppContext(app);
        AppManager.getInstance().checkDB();
        assertTrue(new File(LolInfoDatabase.getDbPath(app)).isFile());

        ChampionManager champions = ChampionManager.getInstance();
        // Cleared first because ChampionManager is a singleton whose list can carry keys from
        // earlier use in the same process.
        champions.clearRotationChampionList();
        for (String key : new String[] {"Annie", "Garen", "Yasuo"}) champions.addRotationChampion(key);
        List<String> names = new ArrayList<>();
        for (ChampionSummary c : champions.getRotationChamptionList()) {
            names.add(c.getName());
            // A non-zero id means the image name resolved to a resource.
            assertNotEquals(0, ResourceIdResolver.getInstance(app).getResID(c.getImageName()));
        }
        assertEquals(Arrays.asList("애니", "가렌", "야스오"), names);
    }
}
