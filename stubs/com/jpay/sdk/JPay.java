package com.jpay.sdk;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Stand-in for a third-party pay SDK, which is not rebuilt here: init succeeds (0) when it has an
 * activity and a non-empty cid and vcode, else it fails (-1).
 */
public class JPay {
	private static final JPay INSTANCE = new JPay();

	public static JPay getInstance() {
		return INSTANCE;
	}

	public int init(Activity activity, String cid, String vcode, String first, String second) {
		return activity == null || TextUtils.isEmpty(cid) || TextUtils.isEmpty(vcode) ? -1 : 0;
	}
}
