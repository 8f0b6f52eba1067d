/*
 * Gson target for one element of UvsChampionDto.storyList, holding a story key, title, short
 * description and image URL.
 */
package kr.lorvelor.riot.universe;

import java.io.Serializable;

public class StoryDto implements Serializable {
    private static final long serialVersionUID = 6513175279843851953L;

    public String storyKey;

    public String title;

    public String descriptionShort;

    public String imageUrl;
}
