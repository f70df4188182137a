/*
 * Shows a pay screen whose button starts one SMS charge through ZyfPayactivity and whose text view
 * shows the outcome. Before paying, the click stores the price, type and mark in SdkPayHandle
 * statics, and onCreate registers this activity as SdkPayHandle.payCallBack, so ZyfPayhandle can
 * later report those same values back through notifyResult.
 */
package com.prilaren.dragon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenderex.othersdk.IPayResultCallback;
import com.zenderex.othersdk.SdkPayHandle;
import com.zenderex.sdk.R;

public class ZyfCallpay extends Activity implements IPayResultCallback {

	private Button mPayButton = null;
	/**
	 * Static so code outside the instance can reach it; it holds the view of the most recently
	 * created instance.
	 */
	public static TextView mHinTextView = null;
	public static Activity payActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mHinTextView = findViewById(a.com.monster.dragon.kc.R.anim.sm_image_scale);
		mPayButton = findViewById(a.com.monster.dragon.kc.R.anim.sm_cycle_7);
		payActivity = this;
		// Must be in place before a payment result arrives, since ZyfPayhandle reports every
		// result through this field.
		SdkPayHandle.payCallBack = this;
		mPayButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String PAYMETHOD = "sms";
				String MERCHANTPASSWD = "YOUR_MERCHANT_PASSWD";
				String MERCHANTID = "YOUR_MERCHANT_ID";
				String APPID = "YOUR_APP_ID";
				String PAYPOINTNUM = "1";
				String VERSION = "6";
				String PRICE = "200";
				String SYSTEMID = "300024";
				String CHANNELID = "YOUR_CHANNEL_ID";
				String PAYTYPE = "3";
				String GAMETYPE = "0";
				String APPNAME = "点炮龙";

				// Written before pay so the values are already set when ZyfPayhandle echoes them
				// back in the result callback.
				SdkPayHandle.orderMoney = PRICE;
				SdkPayHandle.orderType = PAYTYPE;
				SdkPayHandle.orderMark = PAYPOINTNUM;
				ZyfPayactivity.pay(ZyfCallpay.this, PAYMETHOD, MERCHANTPASSWD, MERCHANTID, APPID, PAYPOINTNUM, VERSION,
						PRICE, SYSTEMID, CHANNELID, PAYTYPE, GAMETYPE,APPNAME);

			}
		});
	}

	@Override
	public void notifyResult(String orderMoney, String orderType, String orderMark, int result) {
		// Result 0 picks the paid text and any other code, such as 5 from ZyfPayhandle, the unpaid
		// text; e.g. result 0 with money "200" shows "已支付 200".
		mHinTextView.setText((result == 0 ? "已支付 " : "未支付 ") + orderMoney);
	}
}
