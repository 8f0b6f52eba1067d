/*
 * Image data; the getImageName methods turn full into a resource name.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class ImageDto implements Serializable {
    private static final long serialVersionUID = 1192569739198816017L;
    public String full;
}
