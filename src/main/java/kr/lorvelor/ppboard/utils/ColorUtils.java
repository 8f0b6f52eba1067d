/*
 * Classifies a packed color as dark when its inverted, weighted luma is at least 0.5; alpha is
 * ignored.
 */
package kr.lorvelor.ppboard.utils;

import android.graphics.Color;

public class ColorUtils
{
    public static boolean isDarkColor(int color)
    {
        double grayscale = 1 - ((Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114) / 255);
        return !(grayscale < 0.5);
    }
}
