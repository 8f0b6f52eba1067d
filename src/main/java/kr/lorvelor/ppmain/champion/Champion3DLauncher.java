/*
 * Fetches the data list for one champion skin from the board API, then opens Champion3DActivity
 * with it. execute builds a ResultListener, builds the request URL from the champion key and skin
 * number, passes it through PPUController.getServer, and sends the request. Each outcome is posted
 * through activity.runOnUiThread. On success with a non-null list it hides the host's progress
 * dialog and starts the 3D screen. A null list, a parse exception, a non-200 status or onError
 * hides the dialog and shows the connect_error toast instead.
 */
package kr.lorvelor.ppmain.champion;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;

import app.boardapi.BoardApiClient;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;

import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.PPG3dActivity;
import kr.lorvelor.pplib.model.PPPPDataListDto;
import kr.lorvelor.ppmain.R;
import kr.lorvelor.ppmain.common.PPUController;

public class Champion3DLauncher {
	private static String logTag = "kr.lorvelor.ppmain.champion.d";
	/**
	 * Stored as a plain Activity, but the constructors accept only PPG3dActivity or PPActivity, so
	 * the instanceof checks below can pick which hideProgressDialog to call.
	 */
	private Activity activity = null;
	private String championKey = null;
	/**
	 * Used both as a URL path segment and as the "skinnum" extra; rcNum is only forwarded as the
	 * "rcnum" extra.
	 */
	private int skinNum = 0;
	private int rcNum = 0;
	private boolean isTransform = false;
	
	/**
	 * Both constructors have identical bodies; the overloads let either activity base type be
	 * passed in.
	 */
	public Champion3DLauncher(PPG3dActivity activity, String championKey, int skinNum, int rcNum,boolean isTransform) {
		this.championKey = championKey;
		this.skinNum = skinNum;
		this.rcNum = rcNum;
		this.activity = activity;
		this.isTransform = isTransform;
	}
	
	public Champion3DLauncher(PPActivity activity, String championKey, int skinNum, int rcNum, boolean isTransform) {
		this.championKey = championKey;
		this.skinNum = skinNum;
		this.rcNum = rcNum;
		this.activity = activity;
		this.isTransform = isTransform;
	}
	
	/**
	 * Only hides a progress dialog when a response arrives; it never shows one itself.
	 */
	public void execute() {
		ResultListener resultListener = new ResultListener() {
			@Override
			public void onComplete(ResponseResult result) {
				int requestName = result.getRequestName();
				String statusCode = result.getStatusCode();

				// Only request 3011 is handled; any other request is ignored without closing the
				// progress dialog.
				if ("200".equals(statusCode)) {
					// 3011: ppdata list request
					if (requestName == 3011) {
						try {
							Gson gson = BoardApiClient.GsonInstance();
							// Gson returns null for an empty body, which the null check below
							// turns into the error toast; the result is final so the Runnable can
							// capture it.
							final PPPPDataListDto dataList = gson.fromJson(result.getResultMessage(), PPPPDataListDto.class);
							
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (dataList!=null) {
										if (activity instanceof PPG3dActivity) {
											((PPG3dActivity)activity).hideProgressDialog();
										}
										else if (activity instanceof PPActivity) {
											((PPActivity)activity).hideProgressDialog();
										}
										
										Intent intent = new Intent(activity, Champion3DActivity.class);
										// With CLEAR_TOP plus SINGLE_TOP, an existing
										// Champion3DActivity in the task has the activities above
										// it cleared and receives this intent instead of a new
										// instance being created.
										intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP
										            | Intent.FLAG_ACTIVITY_CLEAR_TOP );
										intent.putExtra("championkey", championKey);
										intent.putExtra("skinnum", skinNum);
										intent.putExtra("rcnum", rcNum);
										intent.putExtra("ppdatalist", dataList);		
										intent.putExtra("isTransform", isTransform);
										
										activity.startActivity(intent);								
									}
									else {
										if (activity instanceof PPG3dActivity) {
											((PPG3dActivity)activity).hideProgressDialog();
										}
										else if (activity instanceof PPActivity) {
											((PPActivity)activity).hideProgressDialog();
										}
								
										Toast.makeText(activity, activity.getString(R.string.connect_error), Toast.LENGTH_SHORT).show();								

									}									
								}
							});
						} catch (Exception JsonSyntaxException) {
							try {
								Logger.exception(logTag, JsonSyntaxException);
							}
							catch (Exception e)	{
							}
							finally {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (activity instanceof PPG3dActivity) {
											((PPG3dActivity)activity).hideProgressDialog();
										}
										else if (activity instanceof PPActivity) {
											((PPActivity)activity).hideProgressDialog();
										}
										
										Toast.makeText(activity, activity.getString(R.string.connect_error), Toast.LENGTH_SHORT).show();								
									}
								});
							}
						}
					}
				} else {
					// A non-200 status for this request gets the same dialog-hide and toast as a
					// parse failure.
					if (requestName == 3011) {
						try {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (activity instanceof PPG3dActivity) {
										((PPG3dActivity)activity).hideProgressDialog();
									}
									else if (activity instanceof PPActivity) {
										((PPActivity)activity).hideProgressDialog();
									}
									
									Toast.makeText(activity, activity.getString(R.string.connect_error), Toast.LENGTH_SHORT).show();								
								}
							});
						}
						catch (Exception e) {
						}
					}
				}
			}
			
			@Override
			public void onError(Exception exception) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (activity instanceof PPG3dActivity) {
							((PPG3dActivity)activity).hideProgressDialog();
						}
						else if (activity instanceof PPActivity) {
							((PPActivity)activity).hideProgressDialog();
						}
						
						Toast.makeText(activity, activity.getString(R.string.connect_error), Toast.LENGTH_SHORT).show();								
					}
				});
			}
		};
		
		BoardApiClient client = new BoardApiClient(null, resultListener, false);
		// For example, championKey "abc" and skinNum 3 give a path ending in
		// ".../champkey/abc/skinnum/3". The key is concatenated without URL encoding.
		String url = "https://{api_server}/api/lol/lolhelper/ppdata_list/champkey/" + championKey + "/skinnum/" + skinNum;
		PPUController ppdController = PPUController.getInstance();
		
		// The host part of the template is replaced by whatever getServer returns before the
		// request is sent.
		url = ppdController.getServer(url);

		client.getPPDataList(url);
	}
}
