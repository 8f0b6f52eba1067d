/*
 * Flat ORMLite row of string columns for a video entry with a generated integer id; it holds
 * values only and derives nothing.
 */
package kr.lorvelor.riot.universe;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class VideoDto implements Serializable {
    private static final long serialVersionUID = -8712387464749979291L;

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, index = true)
    public int _id;

    @DatabaseField
    public String title;

    @DatabaseField
    public String date;

    @DatabaseField
    public String imageUrl;

    @DatabaseField
    public String category;

    @DatabaseField
    public String youtubeKey;
}
