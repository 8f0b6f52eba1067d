/*
 * Gson target for one gallery image, holding an image URL, title and description, with no database
 * annotations.
 */
package kr.lorvelor.riot.universe;

import java.io.Serializable;

public class GalleryDto implements Serializable {
    private static final long serialVersionUID = 8560933877258636599L;

    public String imageUrl;

    public String title;

    public String description;
}
