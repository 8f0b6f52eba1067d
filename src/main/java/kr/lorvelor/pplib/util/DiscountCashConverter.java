/*
 * Prices the 13000, 6275, 4350, 2450, 1200 and 565 RP cards at 99000, 49900, 35000, 19900, 9900
 * and 4900. computeRP and computeCash split greedily from the largest card, and computeBuy rounds
 * up to cover a target. Each ends in updateTotals, which derives RP, price and leftovers from the
 * six counts.
 */
package kr.lorvelor.pplib.util;

/**
 * RP 카드 단위(13000, 6275, 4350, 2450, 1200, 565RP)로 현금과 RP 를 환산하는 클래스.<br/>
 */
public class DiscountCashConverter extends CashConverter {
    public DiscountCashConverter() {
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

        // Greedy split by price: cash 150000 buys one 13000 card, leaving 51000, then one 6275
        // card, leaving 1100, and none of the rest.
        cRP13000 = cash / 99000;
        remainCash = cash - (cRP13000 * 99000);
        cRP6275 = remainCash / 49900;
        remainCash = remainCash - (cRP6275 * 49900);
        cRP4350 = remainCash / 35000;
        remainCash = remainCash - (cRP4350 * 35000);
        cRP2450 = remainCash / 19900;
        remainCash = remainCash - (cRP2450 * 19900);
        cRP1200 = remainCash / 9900;
        remainCash = remainCash - (cRP1200 * 9900);
        cRP565 = remainCash / 4900;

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

        // Each threshold buys one more of the larger card instead of several smaller ones. Here a
        // remainder above 11825 (6275 + 5550) rounds up to another 13000 card, so 12000 RP on a
        // fresh instance buys one 13000 card with remainRP 1000.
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

        // Tracing 20000 RP on a fresh instance: one 13000 card leaves 7000, and one 6275 card
        // leaves 725. No 4350, 2450 or 1200 card fits, and 725 > 565 rounds up to one 1200 card,
        // giving 20475 RP for 158800 with remainRP 475.
        if (remainRP > 565) {
            cRP1200 = cRP1200 + 1;

            updateTotals();

            return;
        }

        cRP565 = remainRP / 565;
        remainRP = remainRP - (cRP565 * 565);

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

        // The float product is truncated. For 14000 RP, one 13000 card and one 565 card leave 435,
        // so remainCash is 3772, totalCash is 107672 and remainRP is -435.
        remainCash = (int) (rpBalance * 8.672566f);

        updateTotals();
    }

    protected void updateTotals(){
        totalRP =  (cRP13000 * 13000) + (cRP6275 * 6275) + (cRP4350 * 4350) + (cRP2450 * 2450) + (cRP1200 * 1200) + (cRP565 * 565);
        totalBuy = (cRP13000 * 99000) + (cRP6275 * 49900) + (cRP4350 * 35000) + (cRP2450 * 19900) + (cRP1200 * 9900) + (cRP565 * 4900);
        totalCash = totalBuy + remainCash;
        remainRP = totalRP - rpInput;
    }
}
