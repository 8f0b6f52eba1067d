/*
 * Mutable description of one API call: URL, method, form parameters or a raw payload, an optional
 * upload file, a request name number echoed into ResponseResult, and result listeners. JsonRequest
 * and MultipartRequest read it when constructed, and again when writing the body and headers and
 * when delivering. Headers shared by every request live in one static map. setRequestMainListener
 * also installs a default error listener on its first call. Request constructors read that
 * listener at construction, so the main listener must be set before the request is created.
 */
package app.boardapi;

import app.boardapi.ApiConfig.ContentType;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestConfig
{


	private String url = "";							// url
	private Map<String, String> parameters = new LinkedHashMap<String, String>();	// query parameter


	private String payload = "";						// json string, raw text..
	private File uploadFile = null;						// if request image, upload require
	private String uploadFileKey;

	private int httpMethod = Method.GET;				// get or post..
	private int requestName;							// request name. for custom

	private ContentType requestType = ContentType.JSON;		// request
	private ContentType responseType = ContentType.JSON;	// response

	private ResultListener requestMainListener = null;		// request result listener (main)
	private ResultListener requestSubListener;		// request result listener (sub)
	private Response.ErrorListener errorListener;					// request error listener

	/**
	 * One static map for every instance and request; setHeader replaces it for all later requests.
	 */
	private static Map<String, String> header;			// common header

	public static Map<String, String> getHeader()
	{
		return header;
	}

	public static void setHeader(Map<String, String> header)
	{
		RequestConfig.header = header;
	}

	public Response.ErrorListener getErrorListener()
	{
		return errorListener;
	}

	public int getHttpMethod()
	{
		return httpMethod;
	}

	public Map<String, String> getParameters()
	{
		// A null map set through setParameters or the full constructor is replaced here by an
		// empty one, so callers never get null.
		if (parameters == null)
		{
			parameters = new LinkedHashMap<String, String>();
		}
		return parameters;
	}

	public String getPayload()
	{
		return payload;
	}

	public ResultListener getRequestMainListener()
	{
		return requestMainListener;
	}

	public int getRequestName()
	{
		return requestName;
	}

	public ResultListener getRequestSubListener()
	{
		return requestSubListener;
	}

	public ContentType getRequestType()
	{
		return requestType;
	}

	public ContentType getResponseType()
	{
		return responseType;
	}

	public File getUploadFile()
	{
		return uploadFile;
	}

	public String getUploadFileKey()
	{
		// An empty key falls back to "image". A null key, the state before any key is set, is
		// returned unchanged.
		if("".equals(uploadFileKey))
		{
			return "image";
		}
		return uploadFileKey;
	}

	public String getUrl()
	{
		return url;
	}

	public void setHttpMethod(int httpMethod)
	{
		this.httpMethod = httpMethod;
	}

	public void setParameters(Map<String, String> parameters)
	{
		this.parameters = parameters;
	}

	public void setPayload(String payload)
	{
		this.payload = payload;
	}

	public void setRequestMainListener(ResultListener requestMainListener)
	{
		this.requestMainListener = requestMainListener;

		// Only the first call creates the error listener. Later calls just swap the main listener,
		// which the handler reads when an error fires.
		if (this.errorListener == null)
		{
			this.errorListener = new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					try
					{
						// With no main listener at error time, the sub listener is not notified
						// either.
						if (RequestConfig.this.requestMainListener != null)
						{

							// An HTTP error response, such as a 404 with a body, reaches
							// onComplete with its status code and body text. Only errors without a
							// response, such as timeouts or no connection, go to onError.
							if (error.networkResponse != null)
							{
								ResponseResult res = new ResponseResult();

								int statusCode = error.networkResponse.statusCode;

								res.setStatusCode(statusCode);

								// The body is decoded with the charset named in the response
								// headers. An unsupported charset falls to the catch below and is
								// reported through onError.
								String network = new String(
									error.networkResponse.data,
									HttpHeaderParser.parseCharset(error.networkResponse.headers));

								res.setRequestName(getRequestName());
								res.setResultMessage(network);

								if (RequestConfig.this.requestMainListener != null)
									RequestConfig.this.requestMainListener.onComplete(res);
								if (requestSubListener != null)
									requestSubListener.onComplete(res);

							} else
							{
								if (RequestConfig.this.requestMainListener != null)
									RequestConfig.this.requestMainListener.onError(error);
								if (requestSubListener != null)
									requestSubListener.onError(error);
							}
						}

					} catch (UnsupportedEncodingException e)
					{
						if (RequestConfig.this.requestMainListener != null)
							RequestConfig.this.requestMainListener.onError(error);
						if (requestSubListener != null)
							requestSubListener.onError(error);
					}
				}
			};
		}
	}

	public void setRequestName(int requestName)
	{
		this.requestName = requestName;
	}

	public void setRequestSubListener(ResultListener requestSubListener)
	{
		this.requestSubListener = requestSubListener;
	}

	public void setRequestType(ContentType requestType)
	{
		this.requestType = requestType;
	}

	public void setResponseType(ContentType responseType)
	{
		this.responseType = responseType;
	}

	public void setUploadFile(String key, File file)
	{
		this.uploadFileKey = key;
		this.uploadFile = file;
	}

	/**
	 * Sets only the file; the key keeps its previous value.
	 */
	@Deprecated
	public void setUploadFile(File uploadFile)
	{
		this.uploadFile = uploadFile;
	}

	public void setUploadFileKey(String uploadFileKey)
	{
		this.uploadFileKey = uploadFileKey;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	/**
	 * Repeats the field initializers. The error listener and sub listener stay null until set.
	 */
	public RequestConfig()
	{
		url = "";
		parameters = new LinkedHashMap<String, String>();
		payload = "";
		uploadFile = null;
		httpMethod = Method.GET;
		requestType = ContentType.JSON;
		responseType = ContentType.JSON;
		requestMainListener = null;
	}



	/**
	 * Assigns the main listener directly, so no default error listener is created; call
	 * setRequestMainListener afterwards to get one. parameters may be null here, which
	 * getParameters repairs.
	 */
	public RequestConfig(String url, Map<String, String> parameters,
								 String payload, File uploadFile, int httpMethod,
								 ContentType requestType, ContentType responseType,
								 ResultListener requestMainListener)
	{
		this.url = url;
		this.parameters = parameters;
		this.payload = payload;
		this.uploadFile = uploadFile;
		this.httpMethod = httpMethod;
		this.requestType = requestType;
		this.responseType = responseType;
		this.requestMainListener = requestMainListener;
	}
}
