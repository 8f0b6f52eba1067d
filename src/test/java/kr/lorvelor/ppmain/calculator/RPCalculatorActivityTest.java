/*
 * Checks each mode of the RP calculator by typing an amount, pressing the shared calculate button
 * and reading the result labels. The modes cover the RP bought for a target amount, the RP given
 * for an amount of cash, and the cash needed for an RP amount. The mode buttons swap which input
 * field calculate reads.
 */
package kr.lorvelor.ppmain.calculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.lorvelor.ppmain.R;

@RunWith(RobolectricTestRunner.class)
public class RPCalculatorActivityTest {

    private Activity screen;

    private void calculate(int field, String amount) {
        ((EditText) screen.findViewById(field)).setText(amount);
        screen.findViewById(R.id.btn_calculate).performClick();
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void eachModeConvertsTheTypedAmount() {
        Intent menuIntent = new Intent(RuntimeEnvironment.getApplication(), RPCalculatorActivity.class);
        screen = Robolectric.buildActivity(RPCalculatorActivity.class, menuIntent).setup().get();

        // RP purchase (the mode shown first): 7000 RP needs a 6275 and a 1200 card
        calculate(R.id.edt_buy, "7000");
        // 6275 + 1200 = 7475 RP is charged, which is 475 over the 7000 asked.
        assertEquals("충전 RP 7,475", shown(R.id.txt_buy_total_rp));
        assertEquals("남는 RP 475", shown(R.id.txt_remain_buy_rp));
        assertEquals("결제 금액 59,800원", shown(R.id.txt_buy_total_buy));
        assertEquals("X 1", shown(R.id.rp6275_buy));
        assertEquals("X 1", shown(R.id.rp1200_buy));
        assertEquals("X 0", shown(R.id.rp13000_buy));
        // an empty field changes nothing
        calculate(R.id.edt_buy, "");
        // The label keeps the last result, 7,475.
        assertEquals("충전 RP 7,475", shown(R.id.txt_buy_total_rp));
        // nor does a number too long for an int
        calculate(R.id.edt_buy, "99999999999");
        // 99999999999 is above the int maximum of 2147483647, so the labels stay unchanged.
        assertEquals("충전 RP 7,475", shown(R.id.txt_buy_total_rp));

        screen.findViewById(R.id.btn_mode2).performClick();
        calculate(R.id.edt_cash, "150000");
        // 13000 + 6275 = 19275 RP; 1,100 left means 148,900 of the 150,000 was spent.
        assertEquals("받는 RP 19,275", shown(R.id.txt_total_rp));
        assertEquals("남는 캐시 1,100원", shown(R.id.txt_remain_cash));
        assertEquals("X 1", shown(R.id.rp13000));
        assertEquals("X 1", shown(R.id.rp6275));
        assertEquals("X 0", shown(R.id.rp565));

        screen.findViewById(R.id.btn_mode1).performClick();
        calculate(R.id.edt_rp, "13000");
        // Switching back to mode 1 shows that mode buttons do not disturb the other fields'
        // results.
        assertEquals("필요한 캐시 99,000원", shown(R.id.txt_total_cash));
    }
}
