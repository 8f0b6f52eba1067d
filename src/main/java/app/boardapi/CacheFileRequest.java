/*
 * Downloads a URL's bytes into a given file, or skips the download when that file already holds
 * data. If the file is a non-empty regular file and a callback exists, the constructor cancels the
 * request and reports the file at once. Otherwise the body is written to the file on delivery, and
 * the callback gets either the file or the write error. Network errors go to the callback's
 * onError.
 */
package app.boardapi;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.Logger;

import java.io.File;

public class CacheFileRequest extends Request<byte[]>
{
	private static final String TAG = CacheFileRequest.class.getCanonicalName();
	public static final int TIMEOUT_MS = 1000 * 60;
	
	private final FileCallback callback;
	private File cacheFile;

	public CacheFileRequest(String url, File mCacheFile, final FileCallback callback)
	{
		super(Method.GET, url, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				callback.onError(error);
			}

		});


		// Sixty-second timeout with one retry. Volley's own cache is off because the file itself
		// acts as the cache.
		setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 1,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		setShouldCache(false);

		this.callback = callback;
		this.cacheFile = mCacheFile;

		// Cancelling here means Volley delivers no response for this request. Without a callback,
		// the download still runs.
		if(isCacheValid())
		{
			if(callback != null)
			{
				cancel();
				callback.onComplete(cacheFile);
			}
		}

	}

	private boolean isCacheValid()
	{
		return ((cacheFile != null) && (cacheFile.exists()) && (cacheFile
				.isFile()) && (cacheFile.length() > 0));
	}

	@Override
	protected Response<byte[]> parseNetworkResponse(NetworkResponse response)
	{

		return Response.success(response.data,
				HttpHeaderParser.parseCacheHeaders(response));
	}


	/**
	 * A null body does nothing and calls no callback. A failed write is logged and passed to
	 * onError.
	 */
	@Override
	protected void deliverResponse(byte[] data)
	{
		if (data != null)
		{
			try
			{
				FileUtils.copyToFile(data, cacheFile);
				if (callback != null)
				{
					callback.onComplete(cacheFile);
				}
			} catch (Exception e)
			{
				Logger.exception(TAG, e);
				if (callback != null)
				{
					callback.onError(e);
				}
			}
		}
	}


}
