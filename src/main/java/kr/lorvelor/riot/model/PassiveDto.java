/*
 * Holds the name, description and image of a passive as Gson reads them; image nests an ImageDto
 * object.
 */
package kr.lorvelor.riot.model;

import java.io.Serializable;

public class PassiveDto implements Serializable{
	private static final long serialVersionUID = -6477902852995607944L;
	public String description;
	public String name;
	public ImageDto image;
}
