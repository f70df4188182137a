package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a third-party SMS billing SDK, which is not rebuilt here. It signs the order's
 * values with an MD5 over them and the merchant password, and answers every order with a price as
 * not paid (a billing stand-in has no paid path); an order with no price gets msg_code 101.
 */
public class SkyPayServer {
	private static final SkyPayServer INSTANCE = new SkyPayServer();
	private Handler handler;

	public static SkyPayServer getInstance() {
		return INSTANCE;
	}

	public void init(Handler handler) {
		this.handler = handler;
	}

	public String getSignOrderString(SkyPaySignerInfo signerInfo) {
		StringBuilder order = new StringBuilder();
		for (Map.Entry<String, String> entry : signerInfo.values.entrySet()) {
			order.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(order + "key=" + signerInfo.merchantPasswd).getBytes(StandardCharsets.UTF_8));
			return order + "sign=" + String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public void startActivityAndPay(Activity activity, String orderInfo) {
		Map<String, String> order = new HashMap<String, String>();
		for (String pair : orderInfo.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				order.put(pair.substring(0, equals), pair.substring(equals + 1));
			}
		}
		String price = order.get("price");
		// The real SDK starts a pay screen before it reports. This stub posts its reply to the
		// handler at once.
		String result = price == null ? "msg_code=101" : "msg_code=100&pay_status=101&pay_price=" + price;
		handler.sendMessage(handler.obtainMessage(1000, result));
	}
}
