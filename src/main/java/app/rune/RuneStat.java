/*
 * Holds one rune statistic: a key, an accumulated numeric value and display flags. It turns these
 * into a two-line label of key and signed, formatted amount.
 */
package app.rune;

public class RuneStat {

    private String key = null;
    private double value = 0;
    private boolean percentValue = false;
    private boolean perLevel = false;
    private String sign = null;

    /**
     * Adds onto the current value, so several runes with the same stat sum into one total.
     */
    public void addValue(double value) {
        this.value += value;
    }

    public String getKey() {
        return key;
    }

    /**
     * Per-level scaling is applied before percent scaling. For example, 0.005 per level becomes
     * 0.09, then 9.0 with "%" appended, giving key, newline, sign and "9.0%". String.format uses
     * the default locale, so the decimal separator can vary.
     */
    public String getStatisticsText() {

        String unit = "";

        String value = this.key
                + "\n"
                + this.sign;

        double count = this.value;

        // Per-level values are shown at level 18.
        if (perLevel) {
            count *= 18;
        }
        if(percentValue) {
            count *= 100;
            unit = "%";
        }

        value += String.format("%.1f", count) + unit;

        return value;
    }

    public double getValue() {
        return value;
    }

    public boolean isPercentValue() {
        return percentValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPerLevel(boolean perLevel) {
        this.perLevel = perLevel;
    }

    public void setPercentValue(boolean percentValue) {
        this.percentValue = percentValue;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
