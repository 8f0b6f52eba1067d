package kr.lorvelor.pplib.util;

import android.text.Html;
import android.text.Spanned;

/** HTML text to styled text for TextViews. */
public class HtmlUtils {
	public static Spanned fromHtml(String html) {
		return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
	}
}
