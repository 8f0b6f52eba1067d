/*
 * A process-wide singleton holding the app context, the current activity, a package name, a server
 * version string and the SQLCipher database helper. Context and activity are kept through
 * WeakReferences, so their getters return null when unset or collected. Methods that use the
 * context need setAppContext called first. checkDB copies the database for the current version
 * name and opens the helper, or deletes the database if the copy reports false. getDbHelper
 * reopens the helper lazily whenever it is null or closed, but only when storage permission is
 * granted.
 */
package kr.lorvelor.ppmain.common;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.lang.ref.WeakReference;
import java.util.List;

import app.database.LolInfoDatabase;

import kr.lorvelor.helperoflol.MainActivity;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppmain.LoLActivity;
import kr.lorvelor.ppmain.champion.Champion3DActivity;

public class AppManager {
	private static final String logTag = "kr.lorvelor.ppmain.common.a";

	/**
	 * Created lazily in getInstance without synchronization.
	 */
	private static AppManager instance	= null;
	private LolInfoDatabase dbHelper 	= null;
	/**
	 * Default value only, replaceable through setPackageName; the other methods compare against
	 * the context's own package name instead.
	 */
	private String packageName			= "kr.lorvelor.helperoflol";
	private WeakReference<Context> appContext		= null;
	private WeakReference<Activity> currentActivity = null;
	private String serverVersion		= "";
	
	public AppManager() {
		Logger.debug(logTag, "PPDController()");	
	}

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}

		return instance;
	}

	public void checkDB() {
		if (LolInfoDatabase.copyDataBase(getAppContext(), getVersionName())) {
			LolInfoDatabase.initializeSQLCipher(getAppContext());
			dbHelper = OpenHelperManager.getHelper(getAppContext(), LolInfoDatabase.class);
		}
		else {
			LolInfoDatabase.deleteDatabase(getAppContext());
		}
	}

	public Context getAppContext() {
		if (appContext == null) {
			return null;
		}

		return appContext.get();
	}

	/**
	 * Unlike getVersionName, a missing package throws here instead of returning a default.
	 */
	public int getAppVersion() {
		PackageManager packageManager = getAppContext().getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getAppContext().getPackageName(), 0);

			return packageInfo.versionCode;
		} 
		catch (NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	public Activity getCurrentActivity() {
		if (currentActivity == null) {
			return null;
		}

		return currentActivity.get();
	}

	/**
	 * Can still return null when no helper was ever opened and initDBHelper finds permission
	 * denied.
	 */
	public LolInfoDatabase getDbHelper() {
		if (dbHelper == null || !dbHelper.isOpen()) {
			Logger.debug(logTag, "not opend or closed");
			initDBHelper();
		}

		return dbHelper;
	}

	public String getPackageName() {
		return packageName;
	}
	
	/**
	 * API 28 and below checks WRITE_EXTERNAL_STORAGE, later levels check READ_EXTERNAL_STORAGE;
	 * for example, API 29 checks READ. Any exception, such as from a missing context, counts as
	 * not granted.
	 */
	public boolean getPermissionGranted() {
		String permission;
		
        if (Build.VERSION.SDK_INT <= 28) {
        	permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        } else {
        	permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        
        try {
        	int p = ContextCompat.checkSelfPermission(getAppContext(), permission);
        	if (p == PackageManager.PERMISSION_GRANTED) {
        		return true;
        	}
        	else {
        		return false;
        	}
        } catch( Exception e ) {
            return false;
        }
	}

	public String getServerVersion() {
		return serverVersion;
	}
	
	public String getVersionName() {
		PackageManager packageManager = getAppContext().getPackageManager();
		PackageInfo packageInfo;
		String versionName = "";

		try {
			packageInfo = packageManager.getPackageInfo(getAppContext().getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * When permission is missing, dbHelper is left unchanged.
	 */
	public void initDBHelper() {
		if (getPermissionGranted() == true) {
			LolInfoDatabase.initializeSQLCipher(getAppContext());
			dbHelper = OpenHelperManager.getHelper(getAppContext(), LolInfoDatabase.class);
		}
	}
	
	/**
	 * Starts as background and becomes foreground only on a match. Above KITKAT_WATCH it scans
	 * running processes for a foreground one listing this package. Older levels compare the
	 * package of the top task's top activity.
	 */
	public boolean isAppIsInBackground() {
	    boolean isInBackground = true;
	    
	    ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
	    
	    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
	        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
	        
	        if (runningProcesses != null)
	        for(ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
	            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	                for(String activeProcess : processInfo.pkgList) {
	                    if (activeProcess.equals(getAppContext().getPackageName())) {
	                        isInBackground=false;
	                    }
	                }
	            }
	        }
	   } else {
	        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
	        ComponentName componentInfo = taskInfo.get(0).topActivity;
	        if (componentInfo.getPackageName().equals(getAppContext().getPackageName())) {
	            isInBackground = false;
	        }
	    }
	    
	    Log.w("admob", "siBack = " + isInBackground);
	    return isInBackground;
	}
	
	/**
	 * A null or collected current activity fails all three instanceof checks, so the result is
	 * false.
	 */
	public boolean isShowStartPopup() {
		if (	( getCurrentActivity() instanceof LoLActivity ) ||
				( getCurrentActivity() instanceof Champion3DActivity ) ||
				( getCurrentActivity() instanceof MainActivity)) {
			if (isAppIsInBackground() == false) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * dbHelper is not cleared here; getDbHelper's isOpen check is what triggers reinitialization
	 * afterwards.
	 */
	public void releaseDBHelper() {
		OpenHelperManager.releaseHelper();
	}

	/**
	 * A weak reference, so the caller must keep the context alive for the getters to return it.
	 */
	public void setAppContext(Context context) {
		appContext = new WeakReference<Context>(context);
	}

	public void setCurrentActivity(Activity activity) {
		currentActivity = new WeakReference<Activity>(activity);
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}
}
