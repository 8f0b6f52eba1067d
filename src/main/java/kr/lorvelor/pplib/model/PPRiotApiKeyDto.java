/*
 * Serializable holder for a single apiKey String, with an empty public no-argument constructor.
 */
package kr.lorvelor.pplib.model;

import java.io.Serializable;

public class PPRiotApiKeyDto implements Serializable
{
	private static final long serialVersionUID = -7379434354434350935L;
	public String apiKey;

	public PPRiotApiKeyDto()
	{
		
	}
}
