package kr.lorvelor.ppboard;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import kr.lorvelor.helperoflol.ServerTestBase;
import kr.lorvelor.ppmain.common.AppManager;
import kr.lorvelor.ppmain.common.PPUController;

/** The board screens' tests: the stand-in server runs, the app starts with storage permission and its board list. */
public abstract class BoardTestBase extends ServerTestBase {
    protected Application app;

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppManager.getInstance().setAppContext(app);
        // a new start of the app: no screen listens to the sign-in yet, nobody is signed in, and the
        // controller reads its files again with the permission granted
        noScreenListens();
        FirebaseAuth.getInstance().signOut();
        newController();
        PPUController.getInstance().requestBoardList();
        waitFor(() -> PPUController.getInstance().getBoardList(false) != null);
    }

    /** Screens that earlier tests left started stop listening to the sign-in. */
    public static void noScreenListens() throws ReflectiveOperationException {
        Field listeners = FirebaseAuth.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(FirebaseAuth.getInstance())).clear();
    }

    /** As at a new start of the app: the next PPUController reads its files again. */
    public static void newController() throws ReflectiveOperationException {
        Field instance = PPUController.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The text field of the dialog on top (ConfirmDialog's edit field). */
    public static EditText dialogField() {
        ArrayList<View> todo = new ArrayList<>(List.of(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()));
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no text field");
    }

    public static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Signs in with the sign-in stand-in and logs the account in as the screens' base does on start;
     * uid names a seeded account (null: the stand-in's own, new account).
     */
    public static void signIn(String uid, String email) throws InterruptedException {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(email + "\n" + email.split("@")[0], null));
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        PPUController.getInstance().doLogin(uid != null ? uid : user.getUid(), user.getEmail(), user.getDisplayName(), null);
        waitFor(() -> PPUController.getInstance().isLogined());
    }
}
