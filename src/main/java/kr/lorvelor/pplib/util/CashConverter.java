/*
 * Base for converters between cash and six RP card sizes. Each convert method stores its argument
 * in cashInput or rpInput, then calls the matching abstract compute step, where a subclass writes
 * the card counts and totals that the getters and public count fields return. Nothing here resets
 * these fields, so any field a compute step leaves unwritten keeps the previous call's value.
 */
package kr.lorvelor.pplib.util;

public abstract class CashConverter{

    protected int cashInput = 0;
    protected int rpInput = 0;
    public int cRP13000 = 0;
    public int cRP6275 = 0;
    public int cRP4350 = 0;
    public int cRP2450 = 0;
    public int cRP1200 = 0;
    public int cRP565 = 0;
    protected int totalCash = 0;
    protected int totalRP = 0;
    protected int totalBuy = 0;
    protected int remainCash = 0;
    protected int remainRP = 0;

    public CashConverter() {

    }

    protected abstract void computeBuy();

    protected abstract void computeRP();

    protected abstract void computeCash();

    public void convertCashToRP(int cash){
        cashInput = cash;

        computeRP();
    }

    public void convertRPtoBuy(int rp) {
        rpInput = rp;

        computeBuy();
    }

    public void convertRPtoCash(int rp) {
        rpInput = rp;

        computeCash();
    }

    public int getRemainCash() {
        return remainCash;
    }

    public int getRemainRP() {
        return remainRP;
    }

    public int getTotalBuy() {
        return totalBuy;
    }

    public int getTotalCash() {
        return totalCash;
    }

    public int getTotalRP() {
        return totalRP;
    }

}
