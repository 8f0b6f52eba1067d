/*
 * Drives the OP champion list and detail screens under Robolectric and checks what the server's
 * data puts on them. The list test waits for the date text, checks that the top section holds one
 * champion row with its image shown, then taps that row and reads the extras of the intent it
 * launched. The detail test signs in, builds those same extras by hand, waits for the post body to
 * reach the page's WebView, then submits a comment and checks that it appears along with the
 * confirmation toast.
 */
package kr.lorvelor.ppmain.opchampion;

import static kr.lorvelor.ppmain.tier.ChampionTierTest.signIn;
import static kr.lorvelor.ppmain.tier.ChampionTierTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;

import kr.lorvelor.ppmain.GameDataTestBase;
import kr.lorvelor.ppmain.R;

/** Today's OP champions and one champion's post with its comments, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OpChampionTest extends GameDataTestBase {
    @Test
    public void listShowsEachPositionsChampionsAndATapOpensThePost() throws Exception {
        Activity screen = Robolectric.buildActivity(OpChampionListActivity.class, new Intent(app, OpChampionListActivity.class)).setup().get();
        // The list fills in after setup. Waiting for the date text means the response is bound
        // before any row is read.
        waitFor(() -> text(screen, "2024년 3월 4일") != null);

        // champ_info is looked up inside top_champ_info, so a champ_info container from another
        // section on the screen cannot match.
        ViewGroup top = screen.findViewById(R.id.top_champ_info).findViewById(R.id.champ_info);
        assertEquals(1, top.getChildCount());
        assertEquals(View.VISIBLE, top.getChildAt(0).findViewById(R.id.today_champ_image).getVisibility());
        top.getChildAt(0).performClick();
        // getNextStartedActivity hands back the intent the click produced without running the
        // detail screen, so its extras can be checked here.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(OpChampionDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Garen", started.getStringExtra("champion_key"));
        assertEquals(6001L, started.getLongExtra("document_srl", 0));
        // Seven items, the same count as the seven item names the detail test passes in by hand.
        assertEquals(7, ((ArrayList<?>) started.getSerializableExtra("items")).size());
    }

    @Test
    public void postShowsAndASignedInUsersCommentIsWritten() throws Exception {
        // Sign-in happens before the activity is built. The test then expects the comment input to
        // be visible and the comment to be accepted.
        signIn();
        // An ArrayList is passed because putExtra needs a Serializable, and the list test reads
        // this extra back with getSerializableExtra.
        ArrayList<String> items = new ArrayList<>();
        for (String name : new String[] {"도란의 방패", "판금 장화", "가시 갑옷", "정령의 형상", "워모그의 갑옷", "란두인의 예언", "투명 와드"}) items.add(name);
        Intent intent = new Intent(app, OpChampionDetailActivity.class)
                .putExtra("champion_key", "Garen").putExtra("items", items).putExtra("document_srl", 6001L);
        Activity screen = Robolectric.buildActivity(OpChampionDetailActivity.class, intent).setup().get();
        // page() returns "" until something is loaded into the WebView, so the condition stays
        // false until the post HTML arrives.
        waitFor(() -> page(screen).contains("이번 주 탑 추천입니다."));
        assertEquals("가렌", text(screen, "가렌").getText().toString());

        EditText input = screen.findViewById(R.id.txtComment);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("가렌 가자");
        screen.findViewById(R.id.btnCommentSubmit).performClick();
        // The comment is only checked once the reloaded page contains it, and the toast is read
        // after that.
        waitFor(() -> page(screen).contains("가렌 가자"));
        assertEquals("댓글을 등록했습니다.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Walks the content children from last to first and returns the HTML of the first WebView it
     * meets, which is the last one in layout order. It returns "" when there is no WebView or when
     * nothing has been loaded yet.
     */
    private static String page(Activity screen) {
        ViewGroup content = screen.findViewById(R.id.content);
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof WebView) {
                // The shadow records only loadDataWithBaseURL calls, so a page loaded any other
                // way reads as "".
                ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) content.getChildAt(i)).getLastLoadDataWithBaseURL();
                return data == null ? "" : data.data;
            }
        }
        return "";
    }
}
