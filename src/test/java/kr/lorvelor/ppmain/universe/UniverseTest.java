/*
 * Tests the lore screens against game data from GameDataTestBase, reading text through
 * ChampionTierTest's lookup and waiting for asynchronous loads with waitFor. The main screen's
 * tabs, and the champion, region, gallery, story and comic pages, are opened from Intents carrying
 * a key extra. Every tap is checked through started, which reduces the launched Intent to
 * "SimpleClassName:key" so one string comparison covers both the target screen and its extra.
 * Story bodies are read back from the HTML loaded into their WebView.
 */
package kr.lorvelor.ppmain.universe;

import static kr.lorvelor.ppmain.tier.ChampionTierTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.DtoRepository;
import kr.lorvelor.ppmain.GameDataTestBase;
import kr.lorvelor.ppmain.R;

/** The lore screens, from the game database, and the taps between them. */
@RunWith(RobolectricTestRunner.class)
public class UniverseTest extends GameDataTestBase {
    private <T extends Activity> T open(Class<T> screen, String key, String value) {
        // Builds and resumes the screen with one string extra, without waiting; tests that need
        // loaded data call waitFor themselves.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra(key, value)).setup().get();
    }

    private static String started(Activity screen, String key) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Strips everything up to the last dot of the class name, so
        // kr.lorvelor.ppmain.universe.UniverseChampionActivity with extra Annie becomes
        // "UniverseChampionActivity:Annie". It throws NullPointerException if nothing was started.
        return intent.getComponent().getClassName().replaceAll(".*\\.", "") + ":" + intent.getStringExtra(key);
    }

    @Test
    public void mainTabsListTheLoreAndAChampionTapOpensItsPage() throws Exception {
        Activity screen = Robolectric.buildActivity(UniverseMainActivity.class, new Intent(app, UniverseMainActivity.class)).setup().get();
        waitFor(() -> text(screen, "애니") != null);
        for (String tab : new String[] {"챔피언", "지역", "단편", "만화", "영상"}) assertTrue(tab, text(screen, tab) != null);
        assertTrue(text(screen, "데마시아") != null);

        ((View) text(screen, "애니").getParent()).performClick();
        assertEquals("UniverseChampionActivity:Annie", started(screen, "championKey"));
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(3);
        waitFor(() -> text(screen, "티버의 하루") != null);
        ((View) text(screen, "티버의 하루").getParent()).performClick();
        assertEquals("UniverseComicActivity:tibbers-day", started(screen, "comicKey"));
    }

    @Test
    public void championPageOpensItsStoryBackStoryAndRegionChampions() throws Exception {
        Activity screen = open(UniverseChampionActivity.class, "championKey", "Garen");
        waitFor(() -> text(screen, "마지막 순찰") != null);
        assertTrue(text(screen, "데마시아의 힘") != null);

        screen.findViewById(R.id.btnQuote).performClick();
        assertEquals("UniverseBackStoryActivity:Garen", started(screen, "championKey"));
        ((View) text(screen, "마지막 순찰").getParent().getParent()).performClick();
        assertEquals("UniverseShortStoryActivity:the-last-patrol", started(screen, "shortStoryKey"));
        ((ViewGroup) screen.findViewById(R.id.region_champion)).getChildAt(0).performClick();
        assertEquals("UniverseChampionActivity:Garen", started(screen, "championKey"));
    }

    @Test
    public void regionPageShowsItsChampionsAndGallery() throws Exception {
        Activity screen = open(UniverseRegionActivity.class, "regionKey", "ionia");
        waitFor(() -> text(screen, "용서받지 못한 자") != null);
        assertTrue(text(screen, "아이오니아 출신 챔피언") != null);

        ((View) text(screen, "용서받지 못한 자").getParent().getParent()).performClick();
        assertTrue(started(screen, "championKey").startsWith("UniverseChampionActivity:"));
        // The gallery gets Garen's gallery list from DtoRepository as an extra. The counter reads
        // (1/3) on open and (2/3) after moving to the second page.
        Activity gallery = Robolectric.buildActivity(UniverseGalleryActivity.class, new Intent(app, UniverseGalleryActivity.class)
                .putExtra("galleryList", DtoRepository.getInstance().getChampionDto("Garen").getGalleryList())).setup().get();
        assertTrue(text(gallery, "(1/3)") != null);
        ((ViewPager) gallery.findViewById(R.id.gallery_pager)).setCurrentItem(1);
        waitFor(() -> text(gallery, "(2/3)") != null && text(gallery, "피의 기사 가렌") != null);
    }

    @Test
    public void storiesAndComicsShowTheirPages() throws Exception {
        Activity story = open(UniverseShortStoryActivity.class, "shortStoryKey", "the-last-patrol");
        assertTrue(text(story, "마지막 순찰") != null);
        assertTrue(loaded(story.findViewById(R.id.body_layout)).contains("가렌이 수상한 흔적"));
        Activity back = open(UniverseBackStoryActivity.class, "championKey", "Annie");
        assertTrue(text(back, "어둠의 아이") != null);
        assertTrue(loaded(back.findViewById(R.id.article_holder)).contains("곰 인형 티버"));

        Activity comic = open(UniverseComicActivity.class, "comicKey", "tibbers-day");
        assertTrue(text(comic, "(1/3)") != null);
        // A comic with yordle-patrol as its key is shown in the scrolling layout, with four
        // children in its progress strip, while tibbers-day shows a paged counter.
        Activity scroll = open(UniverseComicActivity.class, "comicKey", "yordle-patrol");
        assertEquals(View.VISIBLE, scroll.findViewById(R.id.imageScroll).getVisibility());
        assertEquals(4, ((ViewGroup) scroll.findViewById(R.id.proState)).getChildCount());
    }

    /**
     * Scans only the holder's direct children and returns the data of the last loadDataWithBaseURL
     * on the first WebView found. It returns "" when there is none, so the contains checks fail
     * instead of throwing.
     */
    private static String loaded(ViewGroup holder) {
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (holder.getChildAt(i) instanceof WebView) return shadowOf((WebView) holder.getChildAt(i)).getLastLoadDataWithBaseURL().data;
        }
        return "";
    }
}
