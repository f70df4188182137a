/*
 * Holds channel state for the SDK layer and starts the JPay SDK. init records the channel ids on
 * every call but runs its once-only section just the first time per process, guarded by a static
 * flag. initMeisiSdk calls JPay init with a fixed cid and vcode and keeps the result in
 * MeisiSdkInit.
 */
package com.zenderex.othersdk;

import android.app.Activity;
import android.util.Log;

import com.jpay.sdk.JPay;

public class SdkInitHandler {
	private static final String TAG = "SdkUtil";

	private static boolean INIT_FLAG_PAY = false;
	private Activity mActivity;
	protected static String MeisiSdkCid = "5002";
	protected static String MeisiSdkVcode = "YQ123";

	/**
	 * Holds -1 until JPay init runs; once it holds 0, later initMeisiSdk calls skip init.
	 */
	protected static int MeisiSdkInit = -1;
	protected static String ChannelId = "";
	protected static String SubChannelId = "";

	public SdkInitHandler(Activity activity) {
		mActivity = activity;
	}

	public void init(String channelId, String subChannelId, String imsi) {
		ChannelId = channelId;
		SubChannelId = subChannelId;
		if (!INIT_FLAG_PAY) {// 只初始化一次
			try {
				if ("C10006".equals(channelId) || "C10003".equals(channelId)) {
				}
			} catch (Exception e) {
				if (e != null) {
					Log.i(TAG, e.getMessage());
				}
			}
			INIT_FLAG_PAY = true;
		}
	}

	protected void initMeisiSdk() {
		// Any result other than 0, including the starting -1, lets the next call try init again.
		if (MeisiSdkInit != 0) {
			MeisiSdkInit = JPay.getInstance().init(mActivity, MeisiSdkCid,
					MeisiSdkVcode, "00000", "00001");
			Log.i(TAG, "meisi sdk init result:" + MeisiSdkInit);
		}
	}

	public boolean isMusicEnabled() {
		return true;
	}

	/**
	 * Returns false on every call and does not use payBack.
	 */
	public boolean exitGameWindow(IPayResultCallback payBack) {
		return false;
	}
}
