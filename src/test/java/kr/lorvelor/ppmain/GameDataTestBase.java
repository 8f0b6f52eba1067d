package kr.lorvelor.ppmain;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppmain.common.AppManager;

/**
 * The information screens' tests: the stand-in server runs (it also sets the trust store before the screens' first
 * HTTPS image load), and the app opens its game database with storage permission.
 */
public abstract class GameDataTestBase extends ServerTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openGameData() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OpenHelperManager.setHelper(null);
        AppManager.getInstance().setAppContext(app);
        AppManager.getInstance().checkDB();
    }
}
