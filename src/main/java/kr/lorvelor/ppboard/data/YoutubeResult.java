/*
 * One video entry from a YouTube search: id, title, thumbnail and channel.
 */
package kr.lorvelor.ppboard.data;

import java.io.Serializable;

public class YoutubeResult implements Serializable {
	public String videoId;
	public String title;
	public String thumbnail;
	public String channel;
}
