package graphics;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Font 클래스
 * 
 */
public class Font {
	/**
	 * Font Style Plain. Specifies a plain typeface.
	 */
	public static final int STYLE_PLAIN = 0;
	
	/**
	 * Font Style Bold. Specifies a bold typeface.
	 */
	public static final int STYLE_BOLD = 1;
	
	/**
	 * Font Style Italic. Specifies an italicized typeface.
	 */
	public static final int STYLE_ITALIC = 2;
	
	/**
	 * Font Size Small.
	 */
	public static final int SIZE_SMALL = 3;
	
	/**
	 * Font Size Medium.
	 */
	public static final int SIZE_MEDIUM = 4;
	
	/**
	 * Font Size Large.
	 */
	public static final int SIZE_LARGE = 5;
	
	/**
	 * Font Size Tiny.
	 */
	public static final int SIZE_TINY = 6;
	
	/**
	 * The "SYSTEM" font family.
	 */
	public static final int FACE_SYSTEM = 7;
	
	/**
	 * The font family for the native device's default monospace font.
	 */
	public static final int FACE_MONOSPACE = 8;
	
	/**
	 * The font family for the native device's default proportional font.
	 */
	public static final int FACE_PROPORTIONAL = 9;

	/** 미니 폰트 크기 : 12 */
	public static final int TINY_SIZE = 12;
	/** 스몰 폰트 크기 : 18 */
	public static final int SMALL_SIZE = 18;
	/** 미디움 폰트 크기 : 24 */
	public static final int MEDIUM_SIZE = 24;
	/** 라지 폰트 크기 : 36 */
	public static final int LARGE_SZIE = 36;
	
	private Paint paint;
	
	/**
	 * Every getDefaultFont caller gets this one instance, so color changes made to its paint are
	 * seen by all holders.
	 */
	private static final Font defaultFont;
	
	static {
		defaultFont = new Font(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	}
	
	/**
	 * Returns the default font
	 * 
	 * @return the default font of this application.
	 */
	public static Font getDefaultFont() {
		return defaultFont;
	}
	
	/**
	 * Returns the extra large font
	 * 
	 * @return extra large font
	 */
	public static Font getExtraLargeFont() {
		// The constructor ignores face, so any value here gives the same typeface; size maps to 36
		// pixels.
		return new Font(1, Font.STYLE_PLAIN, Font.SIZE_LARGE);
	}
	
	/**
	 * Returns the font with specifed (face, style, size).
	 * 
	 * @param face specifies the desired font face style.
	 * @param style specifies the desired font style.
	 * @param size specifies the desired font size. One of
	 *             SIZE_TINY, SIZE_SMALL, SIZE_MEDIUM; any other value means SIZE_LARGE
	 * @return the specified font.
	 */
	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}
	
	private Font(int face, int style, int size) {
		// Any size other than SIZE_TINY, SIZE_SMALL or SIZE_MEDIUM falls to 36, including 0 and
		// SIZE_LARGE; e.g. SIZE_MEDIUM (4) gives 24.
		int typefaceSizeConstant = 0;
		// Starts from STYLE_PLAIN, which is 0 like Typeface.NORMAL, so unmatched styles, including
		// combined flags such as 3, take the normal branch below.
		int typefaceStyleConstant = Font.STYLE_PLAIN;
		
		if (size == Font.SIZE_TINY) {
			typefaceSizeConstant = Font.TINY_SIZE;
		} else if (size == Font.SIZE_SMALL) {
			typefaceSizeConstant = Font.SMALL_SIZE;
		} else if (size == Font.SIZE_MEDIUM) {
			typefaceSizeConstant = Font.MEDIUM_SIZE;
		} else {
			typefaceSizeConstant = Font.LARGE_SZIE;
		}
		
		if (style == Font.STYLE_BOLD) {
			typefaceStyleConstant = Typeface.BOLD;
		} else if (style == Font.STYLE_ITALIC) {
			typefaceStyleConstant = Typeface.ITALIC;
		}
		
		Typeface typeface = null;
		// face 값은 사용하지 않고 스타일로만 서체를 고른다.
		if (typefaceStyleConstant == Typeface.NORMAL) {
			typeface = Typeface.create(Typeface.DEFAULT, typefaceStyleConstant);
		} else if (typefaceStyleConstant == Typeface.BOLD) {
			typeface = Typeface.create(Typeface.DEFAULT_BOLD, typefaceStyleConstant);
		} else {
			// Only the italic style reaches here, and it is built on the monospace family.
			typeface = Typeface.create(Typeface.MONOSPACE, typefaceStyleConstant);
		}
		paint = new Paint();
		paint.setTextSize(typefaceSizeConstant);
		paint.setTypeface(typeface);
		paint.setAntiAlias(true);
	}
	
	/**
	 * Here size is a pixel text size, not a SIZE_ constant, and only STYLE_BOLD changes the style;
	 * italic is treated as normal.
	 */
	public Font(String name, int style, int size) {
		paint = new Paint();
        Typeface typeface = null;
        typeface = Typeface.create(name, style == STYLE_BOLD ? Typeface.BOLD : Typeface.NORMAL);
        paint.setTextSize(size);
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
      }

	/**
	 * Returns the advance width of the specified character in this <code>Font</code>.
	 * 
	 * @param ch the specified character.
	 * 
	 * @return the advance width of the character
	 */
	public int charWidth(char ch) {
		// Width is truncated to int, so fractional advances are dropped.
		return (int)this.paint.measureText(ch + "");
	}
	
	/**
	 * Returns the font paint
	 * 
	 * @return font paint
	 */
	public Paint getFontPaint() {
		return this.paint;
	}

	/**
	 * Returns the height of this <code>Font</code>. It is the distance between two consecutive baselines.
	 * 
	 * @return the font height
	 */
	public int getHeight() {
		// Ascent is negative and descent positive; e.g. ascent -28 and descent 7 give 35. Leading
		// is not included.
		int top = this.paint.getFontMetricsInt().ascent;
		int bottom = this.paint.getFontMetricsInt().descent;
		
		return Math.abs(top) + Math.abs(bottom);
	}

	/**
	 * Returns the advance width in pixels of the specified string in this <code>Font</code>.
	 * 
	 * @param str the specified string
	 * 
	 * @return the advance width of the specified string.
	 */
	public int stringWidth(String str) {
		return (int)this.paint.measureText(str);
	}

	/**
	 * Returns the advance width in pixels of the specified substring in this <code>Font</code>.
	 * 
	 * @param str the specified string
	 * @param offset the starting offset of the specified substring inside <code>str</code>
	 * @param len the length of the specified substring.
	 * 
	 * @return the advance width of the specified substring.
	 * 
	 * @throws NullPointerException if <code>str</code> is null.
	 * @throws StringIndexOutOfBoundsException if <code>(offset < 0) || (len < 0) || (offset + len > str.length())</code>.
	 */
	public int substringWidth(String str, int offset, int len) {
		// The end index is offset + len, so len counts characters, not an end position.
		return (int)this.paint.measureText(str.substring(offset, offset + len));
	}
	
}
