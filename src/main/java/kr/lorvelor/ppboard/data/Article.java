/*
 * Holds one board document as sent by the server and derives video details from two sources. The
 * main source is has_youtube, a "#;"-joined string whose fields after the first are id, url,
 * thumbnail, title and channel. When it is empty or has no divider, some getters fall back to
 * tags, removing the "youtube" marker to leave a bare id. hasBuilderData also reads tags, looking
 * for the "$@" divider or a comma.
 */
package kr.lorvelor.ppboard.data;

import java.io.Serializable;

import kr.lorvelor.ppboard.PpBoardConstants;
import kr.lorvelor.ppboard.utils.StringUtils;

public class Article implements Serializable {
	private static final long serialVersionUID = 20160227201L;

	public long document_srl;
	public long module_srl;
	public String board_id;
	public long member_srl;
	public int member_tier;
	public int member_division;
	public long member_point;
	public String title;
	public String title_bold;
	public String title_color;
	public String content;
	public String regdate;
	public String last_update;
	public long readed_count;
	public String is_notice;
	public String tags;
	public String nick_name;
	public String homepage;
	public String comment_status;
	public long voted_count;
	public long blamed_count;
	public long like_count;
	public long hate_count;
	public long comment_count;
	public long uploaded_count;

	/**
	 * Example: "v#;abc#;u#;t#;T#;C" splits into six parts, so index 1 gives "abc". The tags branch
	 * runs only when has_youtube is empty or lacks "#;", and tags "youtubeabc" gives "abc".
	 */
	public String getYoutubeID() {
		if (!StringUtils.isNullOrEmpty(has_youtube)
				&& has_youtube.contains("#;")) {
			String[] youtubeInfos = has_youtube.split("#;");
			// 1 - video id
			// 2 - youtube url
			// 3 - thumbnail url
			// 4 - video title
			// 5 - youtube channel

			if (youtubeInfos.length > 1) {
				return youtubeInfos[1];
			}

		} else if (!StringUtils.isNullOrEmpty(tags)
				&& tags.contains(PpBoardConstants.PARAM_YOUTUBE)) {
			return tags.replace(PpBoardConstants.PARAM_YOUTUBE, "");
		}

		return null;

	}

	public String getYoutubeTitle() {
		if (!StringUtils.isNullOrEmpty(has_youtube)
				&& has_youtube.contains("#;")) {
			String[] youtubeInfos = has_youtube.split("#;");
			// 1 - video id
			// 2 - youtube url
			// 3 - thumbnail url
			// 4 - video title
			// 5 - youtube channel

			if (youtubeInfos.length > 4
					&& !youtubeInfos[4].equalsIgnoreCase("null")) {
				return youtubeInfos[4];
			}

		}

		return null;

	}

	public String getYoutubeChannel() {
		if (!StringUtils.isNullOrEmpty(has_youtube)
				&& has_youtube.contains("#;")) {
			String[] youtubeInfos = has_youtube.split("#;");
			// 1 - video id
			// 2 - youtube url
			// 3 - thumbnail url
			// 4 - video title
			// 5 - youtube channel

			if (youtubeInfos.length > 5
					&& !youtubeInfos[5].equalsIgnoreCase("null")) {
				return youtubeInfos[5];
			}

		}

		return null;

	}

	/**
	 * Reads the same field as getYoutubeThumbnail but has no tags fallback, so it returns null for
	 * articles that mark their video only in tags.
	 */
	public String getScreenshotThumbnail() {
		if (!StringUtils.isNullOrEmpty(has_youtube)
				&& has_youtube.contains("#;")) {
			String[] youtubeInfos = has_youtube.split("#;");
			// 1 - video id
			// 2 - youtube url
			// 3 - thumbnail url
			// 4 - video title

			if (youtubeInfos.length > 3) {
				return youtubeInfos[3];
			}

		}

		return null;

	}

	public String getYoutubeThumbnail() {
		if (!StringUtils.isNullOrEmpty(has_youtube)
				&& has_youtube.contains("#;")) {
			String[] youtubeInfos = has_youtube.split("#;");
			// 1 - video id
			// 2 - youtube url
			// 3 - thumbnail url
			// 4 - video title

			if (youtubeInfos.length > 3) {
				return youtubeInfos[3];
			}

		} else if (!StringUtils.isNullOrEmpty(tags)
				&& tags.contains(PpBoardConstants.PARAM_YOUTUBE)) {
			return "https://img.youtube.com/vi/"
					+ tags.replace(PpBoardConstants.PARAM_YOUTUBE, "")
					+ "/hqdefault.jpg";
		}

		return null;

	}

	public String getYoutubeUrl() {
		if (!StringUtils.isNullOrEmpty(has_youtube)
				&& has_youtube.contains("#;")) {
			String[] youtubeInfos = has_youtube.split("#;");
			// 1 - video id
			// 2 - youtube url

			if (youtubeInfos.length > 2) {
				return youtubeInfos[2];
			}

		} else if (!StringUtils.isNullOrEmpty(tags)
				&& tags.contains(PpBoardConstants.PARAM_YOUTUBE)) {
			return "https://youtu.be/"
					+ tags.replace(PpBoardConstants.PARAM_YOUTUBE, "");
		}

		return null;

	}

	/**
	 * Either divider is enough, so any tags text containing a comma counts as builder data. Null
	 * or empty tags give false.
	 */
	public boolean hasBuilderData() {
		if (!StringUtils.isNullOrEmpty(tags)) {
			if (tags.contains(PpBoardConstants.TAG_DIVIDER)) {
				return true;
			}

			if (tags.contains(",")) {
				return true;
			}

		}

		return false;

	}

	public boolean findYoutube;
	public String has_youtube;

	public void setYoutube(String youtube) {
		this.has_youtube = youtube;
	}
}
