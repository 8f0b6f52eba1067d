/*
 * Checks DiscountCashConverter in both directions: cash turned into RP packs, largest first, with
 * the cash left over, and a needed RP amount rounded up to the packs that cover it.
 */
package kr.lorvelor.pplib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CashConverterTest {

    @Test
    public void cashBuysTheLargestPacksFirst() {
        CashConverter converter = new DiscountCashConverter();
        converter.convertCashToRP(150000);
        assertEquals(1, converter.cRP13000);
        // 150000 buys one 13000 pack, for 99000 as the last test shows, and one 6275 pack. That
        // gives 13000 + 6275 = 19275 RP with 1100 left, so the 6275 pack costs 49900.
        assertEquals(1, converter.cRP6275);
        assertEquals(19275, converter.getTotalRP());
        assertEquals(1100, converter.getRemainCash());
    }

    @Test
    public void neededRpRoundsUpToTheNextCard() {
        CashConverter converter = new DiscountCashConverter();
        converter.convertRPtoBuy(7000);
        assertEquals(1, converter.cRP6275);
        assertEquals(1, converter.cRP1200);
        // 6275 + 1200 = 7475, the smallest sum here that reaches 7000.
        assertEquals(7475, converter.getTotalRP());
    }

    @Test
    public void neededRpNearALargePackBuysThatPack() {
        CashConverter converter = new DiscountCashConverter();
        converter.convertRPtoBuy(12000);
        assertEquals(1, converter.cRP13000);
        // For 12000, the single 13000 pack is chosen over smaller ones.
        assertEquals(13000, converter.getTotalRP());
        assertEquals(99000, converter.getTotalBuy());
    }
}
