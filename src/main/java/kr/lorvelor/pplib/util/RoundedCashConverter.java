/*
 * Follows the same steps as DiscountCashConverter but prices the 13000, 6275, 4350, 2450, 1200 and
 * 565 RP cards at 100, 50, 35, 20, 10 and 5, and uses a smaller rate for leftover RP. computeRP
 * and computeCash split greedily from the largest card, and computeBuy rounds up to cover a
 * target.
 */
package kr.lorvelor.pplib.util;

/**
 * RP 카드 단위(13000, 6275, 4350, 2450, 1200, 565RP)로 현금과 RP 를 환산하는 클래스.<br/>
 */
public class RoundedCashConverter extends CashConverter {
    public RoundedCashConverter() {
        super();
    }

    /**
     * 환전하고자 하는 현금으로 구매할 수 있는 카드별 수량과 RP 수 계산<br/>
     * 큰 카드 팩부터 적용<br/>
     */
    @Override
    protected void computeRP() {
        int cash = cashInput;
        int remainCash = 0;

        // Cash 185 splits into one card each of 13000, 6275 and 4350 (100 + 50 + 35) with nothing
        // left; any remainder under 5 after the last step buys nothing.
        cRP13000 = cash / 100;
        remainCash = cash - (cRP13000 * 100);
        cRP6275 = remainCash / 50;
        remainCash = remainCash - (cRP6275 * 50);
        cRP4350 = remainCash / 35;
        remainCash = remainCash - (cRP4350 * 35);
        cRP2450 = remainCash / 20;
        remainCash = remainCash - (cRP2450 * 20);
        cRP1200 = remainCash / 10;
        remainCash = remainCash - (cRP1200 * 10);
        cRP565 = remainCash / 5;

        updateTotals();
        this.remainCash = cashInput - totalCash;
    }

    /**
     * 필요한 RP 를 구매하기 위한 카드별 수량을 계산.<br/>
     * 남은 RP 가 기준을 넘으면 한 단계 큰 카드를 하나 더 구매하는 것으로 처리<br/>
     */
    @Override
    protected void computeBuy() {
        int remainRP = 0;

        cRP13000 = rpInput / 13000;
        remainRP = rpInput - (cRP13000 * 13000);

        // Remainders above 11825 round up to another 13000 card. The later checks do the same
        // above 6115 for 6275, above 4215 for 4350 and above 2400 for 2450.
        if (remainRP - 6275 > 5550) {
            cRP13000 = cRP13000 + 1;

            updateTotals();

            return;
        }

        cRP6275 = remainRP / 6275;
        remainRP = remainRP - (cRP6275 * 6275);

        if (remainRP - 4350 > 1765) {
            cRP6275 = cRP6275 + 1;

            updateTotals();

            return;
        }

        cRP4350 = remainRP / 4350;
        remainRP = remainRP - (cRP4350 * 4350);

        if (remainRP - 2450 > 1765) {
            cRP4350 = cRP4350 + 1;

            updateTotals();

            return;
        }

        cRP2450 = remainRP / 2450;
        remainRP = remainRP - (cRP2450 * 2450);

        if (remainRP - 1200 > 1200) {
            cRP2450 = cRP2450 + 1;

            updateTotals();

            return;
        }

        cRP1200 = remainRP / 1200;

        remainRP = remainRP - (cRP1200 * 1200);

        if (remainRP > 565) {
            cRP1200 = cRP1200 + 1;

            updateTotals();

            return;
        }

        cRP565 = remainRP / 565;
        remainRP = remainRP - (cRP565 * 565);

        // Tracing 3000 RP: nothing fits until one 2450 card, leaving 550. That is under 565, so
        // this step adds one 565 card, for 3015 RP at a price of 25 and remainRP 15.
        if (remainRP - 0> 0) {
            cRP565 = cRP565 + 1;

            updateTotals();

            return;
        }

        updateTotals();
    }

    /**
     * 환전하고자 하는 RP 를 카드 단위로 나누고 남은 RP 를 현금으로 환산<br/>
     */
    @Override
    protected void computeCash() {
        int rpBalance = rpInput;

        cRP13000 = rpBalance / 13000;
        rpBalance = rpBalance - (cRP13000 * 13000);
        cRP6275 = rpBalance / 6275;
        rpBalance = rpBalance - (cRP6275 * 6275);
        cRP4350 = rpBalance / 4350;
        rpBalance = rpBalance - (cRP4350 * 4350);
        cRP2450 = rpBalance / 2450;
        rpBalance = rpBalance - (cRP2450 * 2450);
        cRP1200 = rpBalance / 1200;
        rpBalance = rpBalance - (cRP1200 * 1200);
        cRP565 = rpBalance / 565;
        rpBalance = rpBalance - (cRP565 * 565);

        // For 14000 RP, one 13000 card and one 565 card leave 435. The product with the rate
        // truncates to 3, so totalCash is 105 + 3 = 108 and remainRP is -435.
        remainCash = (int) (rpBalance * 0.0088495575f);

        updateTotals();
    }

    protected void updateTotals(){
        totalRP =  (cRP13000 * 13000) + (cRP6275 * 6275) + (cRP4350 * 4350) + (cRP2450 * 2450) + (cRP1200 * 1200) + (cRP565 * 565);
        totalBuy = (cRP13000 * 100) + (cRP6275 * 50) + (cRP4350 * 35) + (cRP2450 * 20) + (cRP1200 * 10) + (cRP565 * 5);
        totalCash = totalBuy + remainCash;
        remainRP = totalRP - rpInput;
    }
}
