/*
 * Static helpers that read payment settings for the host app. They take the billing app id, key
 * and fee codes from the manifest's meta-data, with fixed fallbacks. They also guess the carrier
 * from an IMSI prefix, read the SIM's IMSI, and parse a channel id from an mmiap.xml class-path
 * resource. That channel id is cached in a static field after the first successful read.
 */
package com.zenderex.othersdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PayInfoUtil {
	private final static String TAG = "PayInfoUtil";

	/** 进度条更新 */
	public static final Integer MSG_ReloadProcessBar = 101;
	/** 支付消息更新 */
	public static final String MSG_RdmSdk = "rdmSdk";
	/** 其他SDK支付消息更新 */
	public static final String MSG_OtherSDK = "otherSdk";

	public static final String MSG_ORDERID = "orderId";

	public static final String MSG_PayId = "payId";

	public static final String MSG_Content = "content";

	/** 运营商 */
	public static final String OPERATOR_CMCC = "cmcc";
	public static final String OPERATOR_CU = "cu";
	public static final String OPERATOR_CT = "ct";

	public static final String MSG_ThirdSDK_MM = "mm";
	public static final String MSG_ThirdSDK_Gunshi = "gunshi";
	public static final String MSG_ThirdSDK_Meisi = "meisi";
	public static final String MSG_ThirdSDK_CnUnicom = "cnunicom";
	public static final String MSG_ThirdSDK_Sky = "sky";
	public static final String MSG_ThirdSDK_DEFAULT = "default";
	public static final String MSG_ThirdSDK_CmGame = "cmgame";
	public static final String MSG_ThirdSDK_ERROR_PARAM = "error_param";

	/**
	 * Process-wide cache for getChannelIdByMM; stays null until a channel tag has been read.
	 */
	private static String channelID = null;

	/*
	 * 得到开发者的AppID
	 */
	public static String getMMBillingAppid(Context mContext) {
		String appid = getMetaData(mContext, "com.sdk.mmbilling.appid");
		// Missing or empty meta-data falls back to the fixed default value.
		if (TextUtils.isEmpty(appid)) {
			Log.e(TAG, "not found the appid!");
			appid = "YOUR_MM_APP_ID";
		}
		// Removes every occurrence of "appid", so a stored value of "appid300001" yields "300001".
		appid = appid.replace("appid", "");
		return appid;
	}

	/*
	 * 得到开发者的AppKey
	 */
	public static String getMMBillingAppkey(Context mContext) {
		String appkey = getMetaData(mContext, "com.sdk.mmbilling.appkey");
		if (TextUtils.isEmpty(appkey)) {
			Log.e(TAG, "not found the appkey!");
			appkey = "YOUR_MM_APP_KEY";
		}
		return appkey;
	}

	/*
	 * 返回计费点列表，默认值
	 */
	public static String[] getMMBillingFeecode(Context mContext) {
		String[] FEECODE_List = { "YOUR_MM_FEECODE_1", "YOUR_MM_FEECODE_2",
				"YOUR_MM_FEECODE_3", "YOUR_MM_FEECODE_4", "YOUR_MM_FEECODE_5",
				"YOUR_MM_FEECODE_6", "YOUR_MM_FEECODE_7" };
		// 读初始化的计费点串
		String Temp_FEECODE = getMetaData(mContext, "com.sdk.mmbilling.feecode");
		// Needs a comma after the first character. A single code without a comma, or a string
		// starting with a comma, keeps all seven defaults. E.g. "A,B" gives [A, B], and "A,B,"
		// also gives [A, B] because split drops trailing empty strings.
		if (Temp_FEECODE != null && Temp_FEECODE.indexOf(",") > 0) {
			FEECODE_List = Temp_FEECODE.split(",");// 计费ID
		} else {
			Log.e(TAG, "not found the feecode!");
		}
		return FEECODE_List;
	}

	/**
	 * 读取应用的meta-data值
	 * 
	 * @param keyname
	 * @return
	 */
	private static String getMetaData(Context mContext, String keyname) {
		ApplicationInfo appInfo;
		String value = null;
		try {
			appInfo = mContext.getPackageManager().getApplicationInfo(
					mContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			// metaData is null when the manifest declares none. The NullPointerException catch
			// then turns this into a null result, as it does for a null context.
			Object metaValue = bundle.get(keyname);
			// Non-string values such as numbers or booleans come back as their String.valueOf
			// text.
			value = metaValue == null ? null : String.valueOf(metaValue);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		return value;
	}

	public static String getOperatorByImsi(String IMSI) {
		String operator = OPERATOR_CMCC;
		// A null IMSI or one shorter than 15 characters defaults to cmcc, as does any prefix not
		// listed below.
		if (IMSI == null || IMSI.length() < 15) {
			return operator;
		}

		// A leading '9' is dropped before matching, e.g. "9460011234567890" becomes
		// "460011234567890" and maps to cu.
		if ('9' == IMSI.charAt(0)) {
			IMSI = IMSI.substring(1);
		}

		if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
				|| IMSI.startsWith("46007")) {
			operator = OPERATOR_CMCC;
		} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
			operator = OPERATOR_CU;
		} else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {
			operator = OPERATOR_CT;
		}

		return operator;
	}

	public static String getChannelIdByMM(Context mContext) {

		// The cached value wins. A null result from a missing or failed read is not cached, so the
		// next call reads the resource again.
		if (channelID != null) {
			return channelID;
		}
		String channleStr = getResFileContent(mContext);
		if (channleStr == null || channleStr.length() == 0) {
			return channelID;
		}

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			byte[] data = channleStr.getBytes();

			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			parser.setInput(bais, "utf-8");
			int eventCode = parser.getEventType();

			// Walks every parse event. Each channel start tag overwrites channelID with its text,
			// so the last channel tag in the file wins.
			while (eventCode != XmlPullParser.END_DOCUMENT) {
				switch (eventCode) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					String tag = parser.getName();
					if ("channel".equals(tag)) {
						channelID = parser.nextText();
					}
					break;

				case XmlPullParser.END_TAG:
					break;
				}
				eventCode = parser.next();
			}

		} catch (Exception e) {
			// Any parse error discards a partly read value and returns null.
			channelID = null;
			Log.e(TAG, e.getMessage());
		}

		return channelID;
	}

	/**
	 * 获取卡的IMSI号
	 * 
	 * @param mContext
	 * @return sim 卡的IMSI编码
	 */
	public static String getImsi(Context mContext) {
		TelephonyManager tm = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = tm.getSubscriberId();
		// An empty IMSI is turned into null, so callers need to test only for null.
		if (TextUtils.isEmpty(imsi)) {
			imsi = null;
		}
		return imsi;
	}

	private static String getResFileContent(Context mContext) {
		ClassLoader classLoader = mContext.getClass().getClassLoader();
		// Looks up mmiap.xml at the class-path root through the context class's loader. A null
		// stream means there is no such resource, and no channel is returned.
		InputStream is = classLoader.getResourceAsStream("mmiap.xml");
		if (is == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		try {
			// Lines are appended without their line breaks, so the file comes back as one line of
			// text. An IOException stops reading and returns what was read so far.
			while (reader.ready()) {
				String line = reader.readLine();
				sb.append(line);
			}
			reader.close();
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
		}

		return sb.toString();
	}

}
