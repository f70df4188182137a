/*
 * Builds and launches one SkyPay charge. pay creates a fresh ZyfPayhandle and binds it to the
 * SkyPayServer singleton. It then has the SDK sign the merchant and order fields, appends that
 * signature to an ampersand-joined key=value string of billing parameters, and passes the string
 * to startActivityAndPay. Results arrive later on the handler, not as a return value.
 */
package com.prilaren.dragon;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.skymobi.pay.sdk.SkyPayServer;
import com.skymobi.pay.sdk.SkyPaySignerInfo;

public class ZyfPayactivity
{

	private static final String ORDER_INFO_PAY_METHOD = "payMethod";
	private static final String ORDER_INFO_SYSTEM_ID = "systemId";
	private static final String ORDER_INFO_CHANNEL_ID = "channelId";
	private static final String ORDER_INFO_PAY_POINT_NUM = "payPointNum";
	private static final String ORDER_INFO_GAME_TYPE = "gameType";
	private static final String ORDER_INFO_PRODUCT_NAME = "productName";
	private static final String ORDER_INFO_ORDER_DESC = "orderDesc";

	/**
	 * Static fields hold only the objects of the latest pay call; each call replaces the handler
	 * and the order string.
	 */
	private static SkyPayServer mSkyPayServer = null;
	private static ZyfPayhandle mPayHandler = null;
	private static PackageInfo packInfo = null;
	private static PackageManager packageManager = null;
	private static String mOrderInfo = null;

	public static void pay(Activity activity, String payMethod, String merchantPasswd, String merchantId, String appId,
			String payPointNum, String appVersion, String price, String systemId, String channelId, String payType,
			String gameType, String appName)
	{

		mPayHandler = new ZyfPayhandle();

		mSkyPayServer = SkyPayServer.getInstance();

		// The handler is bound before the null check, so even a call that returns early replaces
		// the SDK's result handler.
		mSkyPayServer.init(mPayHandler);

		// Without a merchant id or password nothing is signed, no payment screen starts and no
		// result callback follows.
		if (merchantId == null || merchantPasswd == null)
		{
			return;
		}

		// The order id is the milliseconds since boot as decimal text, e.g. an elapsed time of
		// 123456789 gives "123456789".
		String orderId = "" + SystemClock.elapsedRealtime();

		SkyPaySignerInfo signerInfo = new SkyPaySignerInfo();

		// 设置商户秘钥
		signerInfo.setMerchantPasswd(merchantPasswd);

		// 设置商户ID
		signerInfo.setMerchantId(merchantId);

		// 设置应用ID
		signerInfo.setAppId(appId);

		// 设置应用名称
		signerInfo.setAppName(appName);

		// 设置应用版本
		signerInfo.setAppVersion(appVersion);

		// 设置支付方式
		signerInfo.setPayType(payType);

		// 设置支付金额
		signerInfo.setPrice(price);

		// 设置订单ID
		signerInfo.setOrderId(orderId);

		String orderDesc = "流畅的操作体验，劲爆的超控性能，无与伦比的超级必杀，化身斩妖除魔的英雄，开启你不平凡的游戏人生！！需花费N.NN元。";

		// 开发者签名
		String signOrderInfo = mSkyPayServer.getSignOrderString(signerInfo);

		// SDK计费参数拼写(与签名信息拼写)
		mOrderInfo = ORDER_INFO_PAY_METHOD + "=" + payMethod + "&";
		mOrderInfo += ORDER_INFO_SYSTEM_ID + "=" + systemId + "&";
		mOrderInfo += ORDER_INFO_CHANNEL_ID + "=" + channelId + "&";
		mOrderInfo += ORDER_INFO_PAY_POINT_NUM + "=" + payPointNum + "&";
		mOrderInfo += ORDER_INFO_GAME_TYPE + "=" + gameType + "&";
		mOrderInfo += ORDER_INFO_ORDER_DESC + "=" + orderDesc + "&";
		mOrderInfo += signOrderInfo;

		mSkyPayServer.startActivityAndPay(activity, mOrderInfo);
	}

}
