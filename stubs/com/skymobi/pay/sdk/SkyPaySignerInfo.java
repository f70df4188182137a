package com.skymobi.pay.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the signer info of a third-party SMS billing SDK, which can't be had here: it keeps
 * the values that ZyfPayactivity sets, in the order they were set.
 */
public class SkyPaySignerInfo {
	String merchantPasswd;
	final Map<String, String> values = new LinkedHashMap<String, String>();

	public void setMerchantPasswd(String merchantPasswd) {
		this.merchantPasswd = merchantPasswd;
	}

	public void setMerchantId(String merchantId) {
		values.put("merchantId", merchantId);
	}

	public void setAppId(String appId) {
		values.put("appId", appId);
	}

	public void setAppName(String appName) {
		values.put("appName", appName);
	}

	public void setAppVersion(String appVersion) {
		values.put("appVersion", appVersion);
	}

	public void setPayType(String payType) {
		values.put("payType", payType);
	}

	public void setPrice(String price) {
		values.put("price", price);
	}

	public void setOrderId(String orderId) {
		values.put("orderId", orderId);
	}
}
