/*
 * Static helpers that the TFT tests import with a wildcard. open builds and resumes an activity
 * from a caller's Intent. text, row, tap and longTap read and drive views. dialog, inDialog and
 * press reach the latest AlertDialog, and started pops the next Intent an activity launched. Every
 * helper that triggers UI work idles the main looper afterwards, so posted callbacks have run
 * before the test asserts.
 */
package kr.lorvelor.ppmain.tft;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;


/** What the TFT screen tests share: opening a screen from the Intent its caller sends, reading and tapping it. */
public class TFTTests {
    /**
     * Grants the storage permissions and clears ORMLite's shared helper before each opening, so a
     * screen never reuses a helper held from an earlier screen. Then it builds the activity
     * through create, start and resume, and runs whatever it posted to the main looper.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OpenHelperManager.setHelper(null);
        // setClass changes the caller's Intent in place, which lets callers pass a bare new
        // Intent() with only extras.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView, and
        // NullPointerException if no view under root has that id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The row an adapter view shows at a position, bound as on screen. */
    public static View row(AdapterView<?> list, int position) {
        // Passes a null convertView, so the adapter inflates and binds a new row; it is not the
        // view attached to the list.
        return list.getAdapter().getView(position, null, list);
    }

    public static void tap(AdapterView<?> list, int position) {
        // The click listener receives a freshly built row from row() together with the adapter's
        // own item id, then queued work runs.
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    public static void longTap(AdapterView<?> list, int position) {
        // Calls the long-click listener directly with id 0, whatever the adapter's id is. It
        // throws NullPointerException if the list has no such listener.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, 0);
        ShadowLooper.idleMainLooper();
    }

    public static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The first view of a type in the latest dialog. */
    public static <T extends View> T inDialog(Class<T> type) {
        return find(dialog().getWindow().getDecorView(), type);
    }

    /**
     * Depth-first, pre-order search that returns the root itself if it already matches. It returns
     * the first match in child order, or null when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void press(int button) {
        // button is a DialogInterface constant such as BUTTON_POSITIVE. The looper is idled so
        // that the dialog's click handler, and anything it posts, finishes before returning.
        dialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static Intent started(Activity from) {
        // Each call removes the Intent it returns, so consecutive calls walk through launches in
        // order and return null once none are left.
        return shadowOf(from).getNextStartedActivity();
    }
}
