/*
 * Holds the string keys, request codes, bitmap output settings, upload addresses and text dividers
 * that the board code shares. Article reads PARAM_YOUTUBE and TAG_DIVIDER from here to pull a
 * video id out of tags and to spot builder data. Values are compile-time constants, so every user
 * sees the same text and numbers.
 */
package kr.lorvelor.ppboard;

import android.graphics.Bitmap;

public interface PpBoardConstants {
	String KEY_FROM_PPBOARD = "fromppboard";

	String KEY_BOARD_MODE_LIST = "start_ppboard_list";
	String KEY_BOARD_MODE_VIEW = "start_ppboard_view";
	String KEY_BOARD_MODE_HOTCHAMP = "start_hotchamp";

	String KEY_BOARD = "ppboard";
	String KEY_BOARD_ID = "boardID";
	String KEY_DIRECT_DOCUMENT = "direct";
	String KEY_ARTICLE = "key_article";
	String KEY_BITMAP = "key_bitmap";
	String KEY_NOTICE = "notice";
	String KEY_PARAMS = "params";
	String KEY_IS_BOARD = "is_board";
	String KEY_SEARCH_TYPE = "searchType";
	String KEY_SEARCH_KEYWORD = "searchedKeyword";
	String KEY_YOUTUBE_VIDEOID = "youtubeVideoID";
	String KEY_YOUTUBE_TITLE = "youtubeTitle";
	String KEY_YOUTUBE_CHANNEL = "youtubeChannel";
	String KEY_YOUTUBE_THUMBNAIL = "youtubeThumbnail";
	String KEY_SEARCH_GUIDE_CHAMP = "searchGuideChamp";

	int YOUTUBE_SEARCH_RESULT = 1030;

	String KEY_DOCUMENT_SRL = "document_srl";
	String KEY_RCVDATE = "rvcdate";

	/**
	 * Format, quality and extension go together: JPEG at full quality saved with a .jpg name, so a
	 * change to one needs the others changed to match.
	 */
	Bitmap.CompressFormat BITMAP_FORMAT = Bitmap.CompressFormat.JPEG;
	int BITMAP_QUALITY = 100;
	String BITMAP_EXTENTION = ".jpg";
	int BITMAP_OUTPUT_X = 1024;
	int BITMAP_OUTPUT_Y = 1024;

	int BITMAP_CARD_OUTPUT_X = 1024;

	String UPLOAD_PPBOARD_URL = "http://{web_server}/xe";
	String UPLOAD_USER_CARD_URL = "http://{api_server}/lolhelper/user_card/";

	String UPLOAD_OW_USER_CARD_URL = "http://{web_server}/owhelper/user_card/";

	String UPLOAD_HOS_USER_CARD_URL = "http://{web_server}/hoshelper/user_card/";

	String TAG_DIVIDER = "$@";
	/**
	 * The same divider written as a regular expression, with the dollar sign put in a character
	 * class so split treats it as a literal character instead of an end-of-line anchor.
	 */
	String TAG_DIVIDER_REGEX = "[$]@";

	String BUILDER_TAG_DIVIDER = "@$";

	/**
	 * The builder divider reverses the tag divider's two characters, and this regex form escapes
	 * the dollar sign the same way.
	 */
	String BUILDER_TAG_DIVIDER_REGEX = "@[$]";
	String TFT_BUILDER_FILE_DIVIDER = "|";

	int JSP_USER_ID = 10277;

	String DOCUMENT_SRL = "document_srl";
	String PARAM_BOARD = "board";
	String PARAM_YOUTUBE = "youtube";
	String PARAM_RECOMMAND = "recommand";
	String PARAM_TAG = "tags";
	String PARAM_NICKNAME = "nick_name";
	String PARAM_COMMENT_COUNT = "comment_count";
	String PARAM_READED_COUNT = "readed_count";

	/**
	 * Request codes for starting screens and matching their results. They are not in numeric order
	 * (VIEW_NEW_RUNE is 16, between 13 and 14), so check that a new code does not reuse one
	 * already taken.
	 */
	int VIEW_ARTICLE = 5;
	int PICK_FROM_CAMERA = 0;
	int PICK_FROM_ALBUM = 1;
	int CROP_FROM_CAMERA = 2;
	int PICK_FROM_DRAWING = 3;
	int WRITE_ARTICLE = 4;
	int VIEW_BUILDER = 6;
	int VIEW_CHAMPION = 7;
	int VIEW_SKILL = 8;
	int VIEW_SOUND = 9;
	int VIEW_ITEM = 10;
	int VIEW_MASTERY = 11;
	int VIEW_SUMMONER_SPELL = 12;
	int VIEW_RUNE = 13;
	int VIEW_NEW_RUNE = 16;
	int VIEW_SKIN = 14;
	int VIEW_DELETE = 15;

	int VIEW_TFT_CHAMPION = 17;
	int VIEW_TFT_SYNERGY = 18;
	int VIEW_TFT_ITEM = 19;
	int VIEW_TFT_BUILDER = 20;

	int UPLOAD_GIF_MAX = 10;

	int CHAMP_COMMENT_LIMIT = 60000;

}
