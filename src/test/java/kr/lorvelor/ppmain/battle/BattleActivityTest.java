/*
 * Drives BattleActivity under Robolectric while the test moves the main looper's clock with
 * idle(), so casts, cooldowns, damage over time, shields and stuns advance only as far as each
 * test idles. Picker screens are built from the intent the battle recorded, waited on until their
 * list fills, tapped through their views and then answered with receiveResult. Helpers find a
 * side's views by layout and id, parse "current/max" bars, and collect floating damage text by
 * listening for children added under a face. Each test gets a new battle from open().
 */
package kr.lorvelor.ppmain.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.bradabex.BradaBexActivity;
import kr.lorvelor.ppmain.champion.ChampionSelectActivity;
import kr.lorvelor.ppmain.item.ItemSelectActivity;
import kr.lorvelor.ppmain.spell.SummonerSpellActivity;

/** The battle screen from the home's battle entry; its clock follows the test's looper. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"kr.lorvelor.ppmain.battle"})
public class BattleActivityTest {
    // Rebuilt before every test by open().
    private BattleActivity battle;

    @Before
    public void open() {
        // Storage permission is granted and the shared database helper is cleared so the battle
        // opens its own data.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OpenHelperManager.setHelper(null);
        battle = Robolectric.buildActivity(BattleActivity.class, new Intent(RuntimeEnvironment.getApplication(), BattleActivity.class)).setup().get();
        // Runs the work posted during setup before any test touches the screen.
        idle(0);
    }

    private static void idle(int millis) {
        // Moves the main looper's clock forward by millis and runs everything that falls due,
        // which is what fires the battle's timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View side(int layout, int id) {
        return battle.findViewById(layout).findViewById(id);
    }

    private String text(int layout, int id) {
        return text(battle.findViewById(layout).findViewById(id));
    }

    private String text(int id) {
        return text(battle.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A slot's button (item slots renumber theirs). */
    private static View button(View slot) {
        // The clickable button sits two levels down, inside the slot's first child group.
        return ((ViewGroup) ((ViewGroup) slot).getChildAt(0)).getChildAt(0);
    }

    /** Opens the picker the tap started and waits until its list shows. */
    private <T extends Activity> T picker(Class<T> type, int list) {
        Intent asked = shadowOf(battle).getNextStartedActivity();
        // Every picker the battle opens here is asked for in simulator mode.
        assertTrue(asked.getBooleanExtra("simulator", false));
        T picker = Robolectric.buildActivity(type, asked).setup().get();
        // Polls up to 100 times at 50 ms, 5 s of looper time, until the list has children. The
        // picker is returned even if the list is still empty.
        for (int i = 0; i < 100 && ((ViewGroup) picker.findViewById(list)).getChildCount() == 0; i++) idle(50);
        return picker;
    }

    /** Hands the picker's answer back to the battle. */
    private void answer(Activity picker) {
        // The picker's own intent serves as the request being answered.
        shadowOf(battle).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(0);
    }

    private void pickChampion(int face, String name) {
        side(face, R.id.face_button).performClick();
        ChampionSelectActivity picker = picker(ChampionSelectActivity.class, R.id.champions_gridview);
        tapText(picker.findViewById(R.id.champions_gridview), name);
        answer(picker);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the first row of a grid or list that shows the text, as a user would. */
    private static void tapText(AdapterView<?> list, String shown) {
        ArrayList<View> found = new ArrayList<>();
        // Builds rows from position 0 until one contains the text. If the row's own click is not
        // handled, the click goes through the list's item click instead.
        for (int i = 0; found.isEmpty(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty() && !row.performClick()) list.performItemClick(row, i, list.getItemIdAtPosition(i));
        }
        idle(0);
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle(0);
    }

    private static void choose(int index) {
        shadowOf(dialog()).clickOnItem(index);
        idle(0);
    }

    private int number(int layout, int id) {
        // Keeps the part before the slash, for example "1317/1317" gives 1317.
        return Integer.parseInt(text(layout, id).split("/")[0]);
    }

    private int width(int layout, int bar) {
        // The bar's width is read from its layout params, which is 0 when the bar is empty.
        return side(layout, bar).getLayoutParams().width;
    }

    /** Taps a side's first item slot, searches the item picker and takes the item it shows. */
    private void addItem(int itemBar, String search, String name) {
        slot(itemBar, 0).performClick();
        ItemSelectActivity items = picker(ItemSelectActivity.class, R.id.riot_item_search_listview);
        ((EditText) items.findViewById(R.id.editText_item_search)).setText(search);
        idle(0);
        tapText(items.findViewById(R.id.riot_item_search_listview), name);
        // The positive button confirms the item in the picker's dialog before the answer goes
        // back.
        press(AlertDialog.BUTTON_POSITIVE);
        answer(items);
    }

    @Test
    public void pickersBuildEachSide() {
        battle.findViewById(R.id.bbStartBtn).performClick();
        // Starting without both champions only shows a message.
        assertEquals("양쪽 챔피언을 모두 선택하세요.", shadowOf(dialog()).getMessage().toString());
        pickChampion(R.id.bbLeftChampionLayout, "애니");
        pickChampion(R.id.bbRightChampionLayout, "질리언");
        // A picked champion shows level 18.
        assertEquals("18", text(R.id.bbLeftTopBarText, R.id.popup_display));

        battle.findViewById(R.id.bbRightTopBarText).performClick();
        // Entry 9 sets level 10, and the health bar follows with 1317/1317.
        choose(9);
        assertEquals("10", text(R.id.bbRightTopBarText, R.id.popup_display));
        assertEquals("1317/1317", text(R.id.bbRightTopBar, R.id.hp_text));

        slot(R.id.bbLeftChampionSpellLayout, 2).performClick();
        // The third spell's dialog offers 5 entries. Choosing entry 2 fills rank bars 0 to 2 with
        // yellow and leaves bar 3 gray.
        assertEquals(5, dialog().getListView().getCount());
        choose(2);
        ViewGroup ranks = side(R.id.bbLeftChampionSpellLayout, R.id.battle_skillbar_spell_item_2).findViewById(R.id.battle_skillbar_spell_item_level_bars);
        assertEquals(0xFFFFFF00, ((ColorDrawable) ranks.getChildAt(2).getBackground()).getColor());
        assertEquals(0xFF808080, ((ColorDrawable) ranks.getChildAt(3).getBackground()).getColor());

        assertEquals("0", text(R.id.bbLeftChampionStatsLayout, R.id.magic_damage_value));
        addItem(R.id.bbLeftChampionItemLayout, "라일라이", "라일라이의 수정홀");
        // The item raises magic damage from 0 to 90.
        assertEquals("90", text(R.id.bbLeftChampionStatsLayout, R.id.magic_damage_value));

        assertEquals("0.71", text(R.id.bbLeftChampionStatsLayout, R.id.attack_speed_value));
        battle.findViewById(R.id.bbLeftChampionRuneBtn).performClick();
        BradaBexActivity runes = picker(BradaBexActivity.class, R.id.layout_principle_rune);
        ((ViewGroup) ((ViewGroup) runes.findViewById(R.id.layout_principle_rune)).getChildAt(0)).getChildAt(0).performClick();
        ((ViewGroup) ((ViewGroup) runes.findViewById(R.id.layout_capability_rune)).getChildAt(0)).getChildAt(1).performClick();
        // Pressing back finishes the rune picker with its result, which is then handed to the
        // battle.
        runes.onBackPressed();
        answer(runes);
        assertEquals("룬을 적용했습니다.", shadowOf(dialog()).getMessage().toString());
        // The applied runes raise attack speed from 0.71 to 0.90.
        assertEquals("0.90", text(R.id.bbLeftChampionStatsLayout, R.id.attack_speed_value));

        battle.findViewById(R.id.bbLeftChampionStatsLayout).performClick();
        assertEquals("애니", shadowOf(dialog()).getTitle().toString());
        // Tapping the stats opens a dialog titled with the champion that repeats the same magic
        // damage.
        assertEquals("90", text(dialog().findViewById(R.id.popup_magic_damage)));
    }

    @Test
    public void fightUntilOneFalls() {
        pickChampion(R.id.bbLeftChampionLayout, "애니");
        pickChampion(R.id.bbRightChampionLayout, "질리언");
        slot(R.id.bbLeftChampionLayout, 0).performClick();
        SummonerSpellActivity spells = picker(SummonerSpellActivity.class, R.id.gv_spell_gridview);
        tapText(spells.findViewById(R.id.gv_spell_gridview), "방어막");
        // The positive button confirms the chosen summoner spell.
        press(AlertDialog.BUTTON_POSITIVE);
        answer(spells);

        battle.findViewById(R.id.bbStartBtn).performClick();
        // The start button's text switches once the fight is running.
        assertEquals("대결 종료", text(R.id.bbStartBtn));
        slot(R.id.bbLeftChampionSpellLayout, 0).performClick();
        idle(1500);
        // 2206 is the right side's full health at level 18, as the final check shows, so any hit
        // lowers it.
        assertTrue(number(R.id.bbRightTopBar, R.id.hp_text) < 2206);
        int mp = number(R.id.bbLeftTopBar, R.id.mp_text);
        slot(R.id.bbLeftChampionSpellLayout, 2).performClick();
        idle(1500);
        assertTrue(number(R.id.bbLeftTopBar, R.id.mp_text) < mp);
        slot(R.id.bbLeftChampionLayout, 0).performClick(); // barrier
        idle(100);
        // The barrier shows as a shield bar with a width above zero, and 2 s later the bar is
        // empty.
        assertTrue(width(R.id.bbLeftChampionLayout, R.id.face_shiedlbar) > 0);
        idle(2000);
        assertEquals(0, width(R.id.bbLeftChampionLayout, R.id.face_shiedlbar));
        int hp = number(R.id.bbLeftTopBar, R.id.hp_text);
        slot(R.id.bbRightChampionLayout, 0).performClick(); // ignite
        idle(5000);
        assertTrue(number(R.id.bbLeftTopBar, R.id.hp_text) < hp);
        hp = number(R.id.bbRightTopBar, R.id.hp_text);
        slot(R.id.bbRightChampionLayout, 1).performClick(); // heal
        idle(1000);
        assertTrue(number(R.id.bbRightTopBar, R.id.hp_text) > hp);

        // Each second both sides cast again until isStartBattle reports the fight is over.
        while (battle.isStartBattle()) {
            slot(R.id.bbLeftChampionSpellLayout, 0).performClick();
            slot(R.id.bbLeftChampionSpellLayout, 2).performClick();
            slot(R.id.bbRightChampionSpellLayout, 0).performClick();
            idle(1000);
        }
        assertEquals("질리언 사망!!", shadowOf(dialog()).getMessage().toString());
        assertEquals("0/2206", text(R.id.bbRightTopBar, R.id.hp_text));
        // When the fight ends, the dead side's health reads 0 and the button reads start again.
        assertEquals("대결 시작", text(R.id.bbStartBtn));
    }

    /** The button of slot index of a spell or item bar, or of a face's summoner spells. */
    private View slot(int bar, int index) {
        ViewGroup row = battle.findViewById(bar);
        // A face layout holds its summoner spells in a child with the same id on both sides.
        if (bar == R.id.bbLeftChampionLayout || bar == R.id.bbRightChampionLayout) row = row.findViewById(R.id.bbLeftSummonerSpellLayout);
        return button(row.getChildAt(index));
    }

    /** The damage numbers that float up from a face, as they appear. */
    private ArrayList<String> floating(int face, int layout) {
        ArrayList<String> shown = new ArrayList<>();
        ((ViewGroup) side(face, layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                shown.add(text(child.findViewById(R.id.floating_text)));
            }
            public void onChildViewRemoved(View parent, View child) { }
        });
        return shown;
    }

    private void startAnnieAgainstZilean() {
        pickChampion(R.id.bbLeftChampionLayout, "애니");
        pickChampion(R.id.bbRightChampionLayout, "질리언");
        battle.findViewById(R.id.bbStartBtn).performClick();
    }

    @Test
    public void damageOverTimeDealsItsTotalOverItsDuration() {
        startAnnieAgainstZilean();
        ArrayList<String> hits = floating(R.id.bbLeftChampionLayout, R.id.face_receivedamage_layout);
        slot(R.id.bbRightChampionLayout, 0).performClick(); // ignite: 410 at level 18, over 5 s
        idle(2500);
        // After 2.5 s, three of the ticks have landed.
        assertEquals(3, hits.size());
        idle(5000);
        assertEquals(5, hits.size());
        int total = 0;
        // Each hit shows as a negative number, so subtracting turns the five hits into their
        // positive sum.
        for (String hit : hits) total -= Integer.parseInt(hit);
        assertEquals(410, total);
    }

    @Test
    public void armorAndMagicResistReduceDamage() {
        startAnnieAgainstZilean();
        ArrayList<String> dealt = floating(R.id.bbLeftChampionLayout, R.id.face_applydamage_layout);
        ArrayList<String> taken = floating(R.id.bbRightChampionLayout, R.id.face_receivedamage_layout);
        // Position 1 is the left side and position 2 is the right, judging by the stats read here.
        float armor = battle.getChampionControllerByPosition(2).getCalculator().getArmor();
        float magicResist = battle.getChampionControllerByPosition(2).getCalculator().getSpellBlock();
        float attack = battle.getChampionControllerByPosition(1).getCalculator().getPhysicalDamage();
        slot(R.id.bbLeftChampionSpellLayout, 0).performClick();
        slot(R.id.bbLeftChampionSpellLayout, 2).performClick(); // Disintegrate rank 5: 220 magic damage
        idle(100);
        // The dealt number rounds to the nearest whole number, for example 51.6 + 0.5 gives 52.
        // The taken number is truncated after the reduction, for example attack 60 against armor
        // 20 gives 6000 / 120 = 50, shown as -50.
        assertEquals("+" + (int) (attack + 0.5f), dealt.get(0));
        assertEquals(String.valueOf((int) -(attack * 100 / (100 + armor))), taken.get(0));
        assertEquals("+220", dealt.get(1));
        // The same reduction applies with magic resist, for example 220 against 30 gives 22000 /
        // 130 ≈ 169.2, shown as -169.
        assertEquals(String.valueOf((int) -(220 * 100 / (100 + magicResist))), taken.get(1));
    }

    @Test
    public void stunStopsTheOtherSideForItsDuration() {
        pickChampion(R.id.bbLeftChampionLayout, "알리스타");
        pickChampion(R.id.bbRightChampionLayout, "질리언");
        battle.findViewById(R.id.bbStartBtn).performClick();
        slot(R.id.bbLeftChampionSpellLayout, 2).performClick(); // Pulverize: 1.5 s stun
        idle(1000);
        // During the stun, the other side's spell buttons are disabled, and 1 s later, past its
        // 1.5 s, they are enabled again.
        assertFalse(slot(R.id.bbRightChampionSpellLayout, 0).isEnabled());
        assertFalse(slot(R.id.bbRightChampionSpellLayout, 2).isEnabled());
        idle(1000);
        assertTrue(slot(R.id.bbRightChampionSpellLayout, 0).isEnabled());
        assertTrue(slot(R.id.bbRightChampionSpellLayout, 2).isEnabled());
    }

    @Test
    public void nasusAsksForStacksAndTwistedFatePicksACard() {
        pickChampion(R.id.bbLeftChampionLayout, "나서스");
        pickChampion(R.id.bbRightChampionLayout, "트위스티드 페이트");
        battle.findViewById(R.id.bbStartBtn).performClick();
        int mp = number(R.id.bbLeftTopBar, R.id.mp_text);
        slot(R.id.bbLeftChampionSpellLayout, 2).performClick(); // Siphoning Strike asks first
        assertEquals("나서스", shadowOf(dialog()).getTitle().toString());
        ((EditText) dialog().findViewById(R.id.edit_stack)).setText("120");
        press(AlertDialog.BUTTON_POSITIVE);
        idle(500);
        // The first press only asks for stacks, so no mana is spent until the second press.
        assertEquals(mp, number(R.id.bbLeftTopBar, R.id.mp_text));
        slot(R.id.bbLeftChampionSpellLayout, 2).performClick();
        idle(500);
        assertTrue(number(R.id.bbLeftTopBar, R.id.mp_text) < mp);

        mp = number(R.id.bbRightTopBar, R.id.mp_text);
        slot(R.id.bbRightChampionSpellLayout, 3).performClick(); // Pick a Card
        ArrayList<View> cards = new ArrayList<>();
        // The labels are collected in blue, red and gold order, so index 2 is the gold card.
        for (String card : new String[] {"푸른색 카드", "붉은색 카드", "황금색 카드"}) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(cards, card, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(3, cards.size());
        cards.get(2).performClick();
        idle(500);
        // Choosing a card closes the dialog and spends mana.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(number(R.id.bbRightTopBar, R.id.mp_text) < mp);
        assertFalse(slot(R.id.bbLeftChampionSpellLayout, 0).isEnabled()); // gold card: 2 s stun
        idle(2000);
        assertTrue(slot(R.id.bbLeftChampionSpellLayout, 0).isEnabled());
    }

    @Test
    public void thornmailHurtsWhoeverStrikesItsWearer() {
        pickChampion(R.id.bbLeftChampionLayout, "애니");
        pickChampion(R.id.bbRightChampionLayout, "질리언");
        addItem(R.id.bbRightChampionItemLayout, "가시 갑옷", "가시 갑옷");
        battle.findViewById(R.id.bbStartBtn).performClick();
        ArrayList<String> taken = floating(R.id.bbLeftChampionLayout, R.id.face_receivedamage_layout);
        slot(R.id.bbLeftChampionSpellLayout, 0).performClick(); // Annie's basic attack
        idle(100);
        assertEquals(1, taken.size());
        // The wearer's item sends damage back, shown as a negative number on the attacker.
        assertTrue(Integer.parseInt(taken.get(0)) < 0);
    }

    @Test
    public void reviveKeepsAChampionAliveOnce() {
        pickChampion(R.id.bbLeftChampionLayout, "애니");
        pickChampion(R.id.bbRightChampionLayout, "질리언");
        battle.findViewById(R.id.bbRightTopBarText).performClick();
        // Entry 0 sets the right side to the first level in the list.
        choose(0);
        battle.findViewById(R.id.bbStartBtn).performClick();
        slot(R.id.bbRightChampionSpellLayout, 5).performClick(); // Chrono Shift: 5 s, then 1100 back
        // Casts the left side's spells 2 to 5 at once.
        for (int i = 2; i <= 5; i++) slot(R.id.bbLeftChampionSpellLayout, i).performClick();
        idle(1500);
        assertTrue(number(R.id.bbRightTopBar, R.id.hp_text) < 5); // down to 0, a tick of regen since
        assertTrue(battle.isStartBattle());
        idle(5000);
        assertTrue(number(R.id.bbRightTopBar, R.id.hp_text) > 100); // back after the 5 s
        while (battle.isStartBattle()) idle(1000); // Tibbers' aura burns on
        assertEquals("질리언 사망!!", shadowOf(dialog()).getMessage().toString());
    }

    /** The first view of a type in the latest dialog. */
    private static <T extends View> T inDialog(Class<T> type) {
        ArrayList<View> all = new ArrayList<>();
        all.add(dialog().getWindow().getDecorView());
        // Searches breadth first from the dialog's decor view and returns the first match, or null
        // when none is found.
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (type.isInstance(v)) return type.cast(v);
            if (v instanceof ViewGroup) for (int c = 0; c < ((ViewGroup) v).getChildCount(); c++) all.add(((ViewGroup) v).getChildAt(c));
        }
        return null;
    }

    private void menu(int settingButton, int entry) {
        battle.findViewById(settingButton).performClick();
        // The entry is clicked in the latest dialog, which is the menu the setting button just
        // opened.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        idle(0);
    }

    @Test
    public void saveABuildLoadItOnTheOtherSideAndDeleteIt() {
        pickChampion(R.id.bbLeftChampionLayout, "애니");
        battle.findViewById(R.id.bbLeftTopBarText).performClick();
        choose(9);
        menu(R.id.bbLeftChampionSettingBtn, R.id.menu_login);
        // The text typed here becomes the build's file name.
        inDialog(EditText.class).setText("애니 10");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("저장했습니다.", ShadowToast.getTextOfLatestToast());
        // Builds are saved under the external files directory in lolhelper/simulator, named as
        // typed.
        File saved = new File(battle.getExternalFilesDir(null), "lolhelper/simulator/애니 10");
        assertTrue(saved.isFile());

        menu(R.id.bbRightChampionSettingBtn, R.id.menu_team);
        ListView files = inDialog(ListView.class);
        assertEquals("애니 10", files.getAdapter().getItem(0));
        // Loading the first saved file applies the build to the right side.
        files.performItemClick(files.getChildAt(0), 0, 0);
        idle(0);
        assertEquals("10", text(R.id.bbRightTopBarText, R.id.popup_display));
        // The loaded build gives the right side the same level and health as the side it was saved
        // from.
        assertEquals(text(R.id.bbLeftTopBar, R.id.hp_text), text(R.id.bbRightTopBar, R.id.hp_text));

        menu(R.id.bbRightChampionSettingBtn, R.id.menu_team);
        files = inDialog(ListView.class);
        // The long-click listener is called directly, then its confirmation removes the file.
        files.getOnItemLongClickListener().onItemLongClick(files, files.getChildAt(0), 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("삭제했습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());
    }
}
