/*
 * Converts comment text holding image markers of the form <img src="#src@type@code@name#" /> into
 * HTML, and supplies Html.ImageGetter implementations for those markers. changeIMGTag wraps each
 * marker in a link to type/code, while parseImageGetterContent replaces it with an image or
 * coloured text inside an anchor that calls a JavaScript interface. The getters resolve marker
 * fields to a TextDrawable, a file or a drawable resource, and the download variant rewrites a
 * Comment's content so skin markers name locally cached files.
 */
package kr.lorvelor.ppboard.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.concurrent.ExecutionException;

import kr.lorvelor.ppboard.data.Comment;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.ppmain.common.PPUController;

public class ImageGetterParser {
	public static final String TAG = "kr.lorvelor.ppboard.utils.ImageGetterParser";
	public static final String ANDROID_RESOURCE_TAG_PATH = "file:///android_res/drawable/";
	public static final String TEXT_COLOR = "#32b5e1";
	public static final int IMAGE_SIZE = 26;
	public static final String SEPARATOR = "@";
	public static final String PREFIX = "<img src=\"#";
	public static final String PC_SUFFIX = "#\" />";
	public static final String MOBILE_SUFFIX = "#\">";

	/**
	 * Only &lt;img is unescaped, plus every &gt;. Splitting on PREFIX leaves each marker's fields
	 * at the start of a token; for example <img src="#image@item@1001@name#" /> gives fields
	 * image, item, 1001, name and is wrapped in <a href="item/1001">. Tokens with fewer than four
	 * @ fields, such as text before the first marker, are left alone.
	 */
	public static String changeIMGTag(String in) {
		String result = in.replace("&lt;img", "<img").replace("&gt;", ">");
		String suffix = getSuffix(result);
		String[] tokens = result.split(PREFIX);

		for (String token : tokens) {
			String[] splitted = token.split(suffix);
			String[] imageTokens = splitted[0].split(SEPARATOR);

			if ((imageTokens != null) && (imageTokens.length > 3)) {
				// The marker is rebuilt from its parts because String.replace needs the exact
				// original text.
				String DOMstr = PREFIX + splitted[0] + suffix;
				result = result.replace(DOMstr, buildLinkTag(imageTokens[1], imageTokens[2], DOMstr));
			}
		}

		return result;
	}

	private static String getImageExtension(String type) {
		String result = ".png";
		if (type.equals("champion")) result = ".jpg";
		return result;
	}

	/**
	 * src "text" yields coloured text from the name field; type "skin" loads code.jpg from the
	 * skin path on the static server; anything else points at a bundled drawable named by the
	 * fourth field, .jpg for champion and .png otherwise. The result is wrapped in an anchor whose
	 * onclick calls a JsInterface method chosen by type, and only the generic method also receives
	 * the type.
	 */
	private static String buildImageTag(String src, String type, String code, String inputText) {
		String img;
		if (src.equals("text")) {
			img = "<font color=" + "#32b5e1" + ">" + inputText + "</font> ";
		} else {
			if (type.equals("skin")) {
				String finalName = code + ".jpg";
				String url = PPUController.getInstance().getServer("http://{static_server}/lolhelper/img/skin/") + finalName;
				img = "<img class=\"iconG\" src=\"" + url + "\" " + getImageStyle(type) + " valign=\"middle\" />";
			} else {
				img = "<img src=\"" + "file:///android_res/drawable/" + inputText + getImageExtension(type) + "\" width=\"26\" style=\"height:26; padding:3px;\" width=\"26\" valign=\"middle\"/>";
			}
		}
		String tag = "";
		if (type.equals("champion")) {
			tag = "<a onclick=\"window.JsInterface.onClickChampion('" + code + "');\">" + img + "</a>";
		} else if (type.equals("tft_champion")) {
			tag = "<a onclick=\"window.JsInterface.onClickTFTChampion('" + code + "');\">" + img + "</a>";
		} else if (type.equals("skin")) {
			tag = " <a onclick=\"window.JsInterface.onClickChampionSkin('" + code + "');\">" + img + "</a>";
		} else {
			tag = "<a onclick=\"window.JsInterface.onClickImageGetterItem('" + type + "', '" + code + "');\">" + img + "</a>";
		}
		return tag;
	}

	private static String buildLinkTag(String type, String code, String ori) {
		String DOMthat = ori;
		String result = " <a href=\"" + type + "/" + code + "\">" + DOMthat + "</a>";
		return result;
	}

	private static String getImageStyle(String type) {
		String result = " style=\"height:30; padding:3px;\" width=\"21\" height=\"26\"";
		// Map and mount images get a 34-pixel-wide box instead of 21.
		if ((type.startsWith("map")) || (type.startsWith("mount")))
			result = " style=\"height:26; padding:3px;\" width=\"34\" height=\"26\"";
		return result;
	}

	public static Html.ImageGetter getImageGetter(final Context context) {
		final ResourceIdResolver resolver = ResourceIdResolver.getInstance(context);
		ImageUtils.getPixelInDP(context.getResources(), 34.0F);
		ImageUtils.getPixelInDP(context.getResources(), 19.0F);
		ImageUtils.getPixelInDP(context.getResources(), 26.0F);

		return new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String path) {
				if (StringUtils.isNullOrEmpty(path)) return null;

				Drawable drawable = null;
				// Text markers become a TextDrawable whose bounds are set to its own size, since
				// Html image spans are laid out by the drawable's bounds.
				if (path.startsWith("#text@")) {
					TextDrawable textDrawable = new TextDrawable(context);
					textDrawable.setText(ImageGetterParser.getResourceName(path) + " ");
					textDrawable.setTextColor(Color.parseColor("#32b5e1"));
					textDrawable.setTextSize(12.0F);
					textDrawable.setBounds(0, 0, textDrawable.getIntrinsicWidth(), textDrawable.getIntrinsicHeight());
					drawable = textDrawable;
				} else if (path.startsWith("#image@skin")) {
					// Here the fourth field is read as a file path, which is what
					// getImageGetterForDownload writes into the content in place of the display
					// name.
					drawable = Drawable.createFromPath(ImageGetterParser.getResourceName(path));
				} else {
					// Any other marker names a drawable resource; an id of 0 or less means not
					// found and gives a null drawable.
					int id = resolver.getResID(ImageGetterParser.getResourceName(path));
					if (id > 0) drawable = context.getResources().getDrawable(id);
				}

				return drawable;
			}
		};
	}

	/**
	 * Returns null for every path; the work is the side effect of downloading each skin image
	 * through Glide and replacing the marker's display name in target.content with the cached file
	 * path. Glide's get() blocks until the download ends, so this getter belongs on a background
	 * thread; on failure the stack trace is printed and the content is left unchanged.
	 */
	public static Html.ImageGetter getImageGetterForDownload(final Context context, final Comment target) {
		return new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String path) {
				if ((StringUtils.isNullOrEmpty(path)) || (path.startsWith("#text@"))) return null;

				if (path.startsWith("#image@skin")) {
					String skinCode = ImageGetterParser.getSkinCode(path);
					// Downloads the s_-prefixed image, while buildImageTag links the plain
					// code.jpg.
					String imageName = "s_" + skinCode + ".jpg";
					String url = PPUController.getInstance().getServer("http://{static_server}/lolhelper/img/skin/") + imageName;
					try {
						File image = Glide.with(context).load(url).downloadOnly(100, 100).get();
						target.content = target.content.replaceAll(ImageGetterParser.getDisplayName(path), image.getAbsolutePath());
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
				}

				return null;
			}
		};
	}

	/**
	 * Picks the mobile form #"> if it appears anywhere in the text, otherwise the PC form; the
	 * whole text is then parsed with that one suffix.
	 */
	public static String getSuffix(String in) {
		String result = PC_SUFFIX;
		if (in.contains(MOBILE_SUFFIX)) result = MOBILE_SUFFIX;

		return result;
	}

	/**
	 * Each field reader drops every # and splits on @: one field returns it whole, four or more
	 * return a fixed index, and two or three return null. Example: #image@skin@12@name# gives
	 * image, skin, 12, name, so the display name is name.
	 */
	private static String getDisplayName(String path) {
		path = path.replaceAll("#", "");
		String[] resources = path.split("@");
		int length = resources.length;
		if (length == 1) return resources[0];
		else if (length > 3) return resources[3];

		return null;
	}
	/**
	 * Same parsing, returning the third field, 12 in the example above.
	 */
	private static String getSkinCode(String path) {
		path = path.replaceAll("#", "");
		String[] resources = path.split("@");
		int length = resources.length;
		if (length == 1) return resources[0];
		else if (length > 3) return resources[2];

		return null;
	}
	/**
	 * Returns the same fourth field as getDisplayName, or the whole string when it has no @.
	 */
	private static String getResourceName(String path) {
		path = path.replaceAll("#", "");
		String[] resources = path.split("@");
		int length = resources.length;
		if (length == 1) return resources[0];
		else if (length > 3) {
			return resources[3];
		}

		return null;
	}

	/**
	 * Unlike changeIMGTag it unescapes every &lt; and &gt;, and replaces each marker with
	 * buildImageTag output instead of wrapping it. Example: fields text, item, 1001, name become
	 * the coloured text name inside an onClickImageGetterItem('item', '1001') anchor.
	 */
	public static String parseImageGetterContent(String in) {
		String result = in.replace("&lt;", "<").replace("&gt;", ">");
		String suffix = getSuffix(result);
		String[] tokens = result.split(PREFIX);

		for (String token : tokens) {
			String[] splitted = token.split(suffix);
			String[] imageTokens = splitted[0].split(SEPARATOR);

			if ((imageTokens != null) && (imageTokens.length > 3)) {
				String DOMstr = PREFIX + splitted[0] + suffix;
				String replacement = buildImageTag(imageTokens[0], imageTokens[1], imageTokens[2], imageTokens[3]);
				result = result.replace(DOMstr, replacement);
			}
		}

		return result;
	}
}
