package html;

/** Turns the game data's plain description text into the HTML that Html.fromHtml shows. */
public class HtmlTextConverter {
	public static String convert(String text) {
		if (text == null) return "";
		return text.replace("\r\n", "\n").replace("\n", "<br/>");
	}
}
