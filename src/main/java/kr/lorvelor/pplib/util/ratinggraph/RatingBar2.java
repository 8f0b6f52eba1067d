package kr.lorvelor.pplib.util.ratinggraph;

/**
 * One row of RatingReviews: its value, label and plain or gradient colour.
 */
public class RatingBar2 {
    private int raters;
    private String starLabel;
    private int color;
    private int startColor;
    private int endColor;

    public int getRaters() {
        return raters;
    }

    public void setRaters(int raters) {
        this.raters = raters;
    }

    public String getStarLabel() {
        return starLabel;
    }

    public void setStarLabel(String starLabel) {
        this.starLabel = starLabel;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    /** A bar given start and end colours is drawn as a gradient. */
    public boolean isGradientBar() {
        return startColor != 0 || endColor != 0;
    }
}
