/*
 * Holds one request's outcome for ResultListener: the request name number copied from
 * RequestConfig, the response body text and the HTTP status.
 */
package app.boardapi;

import java.util.HashMap;

public class ResponseResult
{
	private int requestName;
	private String resultMessage;
	private String statusCode;
	private HashMap<String, String> responseHeader;

	public int getRequestName()
	{
		return requestName;
	}

	public HashMap<String, String> getResponseHeader()
	{
		return responseHeader;
	}

	public String getResultMessage()
	{
		return resultMessage;
	}

	public String getStatusCode()
	{
		return statusCode;
	}

	public void setRequestName(int requestName)
	{
		this.requestName = requestName;
	}

	public void setResponseHeader(HashMap<String, String> responseHeader)
	{
		this.responseHeader = responseHeader;
	}

	public void setResultMessage(String resultMessage)
	{
		this.resultMessage = resultMessage;
	}

	/**
	 * Stores the status as decimal text, so 404 becomes "404". getStatusCode returns null until
	 * this is called.
	 */
	public void setStatusCode(int statusCode)
	{
		this.statusCode = String.valueOf(statusCode);
	}

	@Override
	public String toString()
	{
		return resultMessage;
	}

}
