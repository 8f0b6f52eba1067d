/*
 * Volley request that sends RequestConfig's payload as JSON and hands the decoded reply text to
 * the config's listeners. The constructors take URL, method and error listener from the config.
 * getHeaders merges RequestConfig's shared headers with JSON and compression headers.
 * parseNetworkResponse runs before delivery, records the status code in the shared ResponseResult,
 * and un-gzips or inflates the body. deliverResponse then fills that same ResponseResult with the
 * request name and text, calling the main listener before the sub listener; T is expected to be
 * String.
 */
package app.boardapi;

import app.boardapi.ApiConfig.ContentType;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class JsonRequest<T> extends Request<T>
{
	/**
	 * Ten-second timeout with one retry. The second constructor lets a subclass supply its own
	 * policy.
	 */
	public static final int TIMEOUT_MS = 1000 * 10;

	protected RequestConfig request = null;
	protected ResponseResult response = null;

	public JsonRequest(RequestConfig requestConfig)
	{
		super(requestConfig.getHttpMethod(), requestConfig.getUrl(),
			requestConfig.getErrorListener());
		setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 1,
			DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		this.request = requestConfig;
		this.response = new ResponseResult();
	}

	public JsonRequest(RequestConfig requestConfig, DefaultRetryPolicy retryPolicy)
	{
		super(requestConfig.getHttpMethod(), requestConfig.getUrl(),
			requestConfig.getErrorListener());
		setRetryPolicy(retryPolicy);

		this.request = requestConfig;
		this.response = new ResponseResult();
	}

	/**
	 * Turns a Volley Method constant into its name for display; for example, Method.POST gives
	 * "POST" and any unknown value gives "UNDEFINED".
	 */
	public static String getMethodString(int method)
	{

		switch (method)
		{
			case Method.DEPRECATED_GET_OR_POST:
				return "DEPRECATED_GET_OR_POST";
			case Method.GET:
				return "GET";
			case Method.POST:
				return "POST";
			case Method.PUT:
				return "PUT";
			case Method.DELETE:
				return "DELETE";
			case Method.HEAD:
				return "HEAD";
			case Method.OPTIONS:
				return "OPTIONS";
			case Method.TRACE:
				return "TRACE";
			case Method.PATCH:
				return "PATCH";

		}

		return "UNDEFINED";
	}

	@Override
	public byte[] getBody() throws AuthFailureError
	{
		if (request == null)
		{
			return super.getBody();
		} else
		{
			// The payload is encoded with the platform default charset, so an empty payload yields
			// an empty body.
			return request.getPayload().getBytes();
		}
	}

	@Override
	public String getBodyContentType()
	{
		return ApiConfig.getContentType(ContentType.JSON);
	}

	@Override
	protected void deliverResponse(T result)
	{
		if (request == null)
		{
			return;
		}

		ResultListener mainListener = request.getRequestMainListener();
		ResultListener subListener = request.getRequestSubListener();

		response.setRequestName(request.getRequestName());
		// This cast holds because parseNetworkResponse always produces a String.
		response.setResultMessage((String)result);

		if (mainListener != null)
		{
			mainListener.onComplete(response);
		}
		if (subListener != null)
		{
			subListener.onComplete(response);
		}

	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError
	{

		if (request == null)
		{
			return super.getHeaders();
		} else
		{
			// Shared headers are copied first, so the JSON and encoding headers put afterwards
			// override any entry with the same name.
			Map<String, String> commonHeaders = RequestConfig.getHeader();
			Map<String, String> headers = new HashMap<String, String>();

			if (commonHeaders != null)
			{
				headers.putAll(commonHeaders);
			}

			headers.put("Content-Type", "application/json; charset=utf-8");
			headers.put("Accept", ApiConfig.getContentType(ContentType.JSON));
			// Advertising gzip and deflate is why parseNetworkResponse must decompress the body
			// itself.
			headers.put("Accept-Encoding", "gzip,deflate");

			return headers;
		}
	}

	@Override
	protected Response<T> parseNetworkResponse(
		NetworkResponse response)
	{
		try
		{
			this.response.setStatusCode(response.statusCode);

			// The raw bytes are decoded with the platform default charset. They stay the result
			// when there is no Content-Encoding or it is neither gzip nor deflate.
			String network = new String(response.data);

			String encoding = response.headers.get("Content-Encoding");

			if (encoding != null)
			{
				if (encoding.equals("gzip"))
				{
					GZIPInputStream gzip = new GZIPInputStream(
						new ByteArrayInputStream(response.data));
					InputStreamReader reader = new InputStreamReader(gzip);
					BufferedReader in = new BufferedReader(reader);
					String read;
					StringBuilder sb = new StringBuilder();

					// readLine strips line terminators, so the decoded text is rebuilt without its
					// line breaks.
					while ((read = in.readLine()) != null)
					{
						sb.append(read);
					}
					reader.close();
					in.close();
					gzip.close();
					network = sb.toString();
				} else if (encoding.equals("deflate"))
				{
					// nowrap=false expects zlib-wrapped deflate data, as HTTP deflate specifies.
					Inflater inflater = new Inflater(false);
					InflaterInputStream inflaterInputStream = new InflaterInputStream(
						new ByteArrayInputStream(response.data), inflater);
					InputStreamReader reader = new InputStreamReader(inflaterInputStream);
					BufferedReader in = new BufferedReader(reader);
					String read;
					StringBuilder sb = new StringBuilder();

					while ((read = in.readLine()) != null)
					{
						sb.append(read);
					}
					reader.close();
					in.close();
					inflaterInputStream.close();
					network = sb.toString();
				}
			}

			// Any exception, including a corrupt compressed stream, becomes a ParseError, which
			// Volley routes to the error listener instead of deliverResponse.
			return Response.success((T)network,
				HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e)
		{

			return Response.error(new ParseError(e));
		} catch (IOException e)
		{
			return Response.error(new ParseError(e));
		} catch (Exception e)
		{

			return Response.error(new ParseError(e));
		}
	}

}
