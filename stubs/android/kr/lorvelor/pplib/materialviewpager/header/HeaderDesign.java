// Stand-in for MaterialViewPager (the tree's relocated copy lacks it): the colour and picture a page gives the header.
package kr.lorvelor.pplib.materialviewpager.header;

public class HeaderDesign {
    public final int colorRes;
    public final String imageUrl;

    private HeaderDesign(int colorRes, String imageUrl) {
        this.colorRes = colorRes;
        this.imageUrl = imageUrl;
    }

    public static HeaderDesign fromColorResAndUrl(int colorRes, String imageUrl) {
        return new HeaderDesign(colorRes, imageUrl);
    }
}
