/*
 * Holds one process-wide Volley RequestQueue behind a lazily created singleton and adds requests
 * to it. The queue is built from the application context, falling back to AppManager's context
 * when none is given. If neither is available, the queue stays null and requests are not added.
 */
package app.boardapi;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppmain.common.AppManager;

public class RequestManager
{
	private static RequestManager instance = null;
	private RequestQueue requestQueue = null;
	private static String TAG = "RequestManager";

	private RequestManager()
	{
		requestQueue = getRequestQueue(null);
		// Turns off Volley's debug logging for the whole process.
		VolleyLog.DEBUG = false;
	}

	public static synchronized RequestManager getInstance()
	{
		if (instance == null)
		{
			instance = new RequestManager();
		}

		return instance;
	}

	public <T> void addToRequestQueue(Request<T> req)
	{
		addToRequestQueue(req, null);
	}

	/**
	 * 기본 context는 어플리케이션 컨텍스트를 사용하게 된다.
	 */
	public RequestQueue getRequestQueue(Context context)
	{
		// Once created, the queue is reused and any later context argument is ignored.
		if (requestQueue == null)
		{
			if (context == null)
			{
				context = AppManager.getInstance().getAppContext();
			}

			if (context != null)
			{
				requestQueue = Volley.newRequestQueue(context
					.getApplicationContext());
			} else
			{
				Logger.e(TAG, "no context");
				requestQueue = null;
			}
		}
		return requestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, Context context)
	{
		if(getRequestQueue(context) != null)
		{
			getRequestQueue(context).add(req);
		}
	}
}
