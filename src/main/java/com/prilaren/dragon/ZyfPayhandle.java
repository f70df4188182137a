/*
 * Receives SkyPay messages on the Looper of the thread that created it and turns a charge result
 * into a call to SdkPayHandle.payCallBack. A message with what 1000 carries key=value pairs joined
 * by ampersands. The handler parses them into a map, reads msg_code and pay_status, and reports
 * result 0 or 5 with the order values stored in SdkPayHandle before payment. Other message kinds
 * are ignored.
 */
package com.prilaren.dragon;

import android.os.Handler;
import android.os.Message;

import com.zenderex.othersdk.SdkPayHandle;

import java.util.HashMap;
import java.util.Map;

public class ZyfPayhandle extends Handler {

	public final static String STRING_CHARGE_STATUS = "3rdpay_status";
	public final static String STRING_MSG_CODE = "msg_code";
	public final static String STRING_PAY_STATUS = "pay_status";
	public final static String STRING_PAY_PRICE = "pay_price";
	public final static String STRING_ERROR_CODE = "error_code";

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 计费结果
		case 1000:
			String mMessage = (String) msg.obj;

			Map<String, String> hashMap = new HashMap<String, String>();
			// Splitting on either separator yields alternating keys and values, e.g.
			// "msg_code=100&pay_status=102" gives [msg_code, 100, pay_status, 102]. A repeated key
			// overwrites its earlier value.
			String[] split = mMessage.split("&|=");
			for (int i = 0; i < split.length; i += 2) {
				hashMap.put(split[i], split[i + 1]);
			}

			// A missing or non-numeric msg_code makes Integer.parseInt throw
			// NumberFormatException.
			int msgCode = Integer.parseInt(hashMap.get(STRING_MSG_CODE));

			if (msgCode == 100) {

				int payResultStatus;
				String payStatus;
				int payPrice;

				// With msg_code 100 but no pay_status, no callback is made at all.
				if (hashMap.get(STRING_PAY_STATUS) != null) {
					payStatus = hashMap.get(STRING_PAY_STATUS);
					payResultStatus = Integer.parseInt(payStatus);
					payPrice = Integer.parseInt(hashMap.get(STRING_PAY_PRICE));
					if (hashMap.get(STRING_ERROR_CODE) != null) {
						int errorCode = Integer.parseInt(hashMap
								.get(STRING_ERROR_CODE));
					}
					// Status 102 reports 0, which the callback shows as paid, and 101 reports 5.
					// Any other status sends nothing.
					switch (payResultStatus) {
					case 101:
						SdkPayHandle.payCallBack.notifyResult(SdkPayHandle.orderMoney,
								SdkPayHandle.orderType,SdkPayHandle.orderMark,5);
						break;
					case 102:
						SdkPayHandle.payCallBack.notifyResult(SdkPayHandle.orderMoney,
								SdkPayHandle.orderType,SdkPayHandle.orderMark,0);
						break;
					default:
						break;
					}

				}

			} else {
				// Any msg_code other than 100 reports 5, the same value as status 101.
				SdkPayHandle.payCallBack.notifyResult(SdkPayHandle.orderMoney,
						SdkPayHandle.orderType,SdkPayHandle.orderMark,5);
			}

			break;

		default:
			break;
		}
	}

}
