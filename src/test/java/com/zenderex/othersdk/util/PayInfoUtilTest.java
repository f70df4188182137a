/*
 * These tests check PayInfoUtil's lookups. The MM billing app id, key and fee codes come from
 * application meta-data, with fixed defaults when it is absent. The operator is chosen from the
 * IMSI digits, the channel id is read from the bundled mmiap XML, and the IMSI comes from the
 * telephony service.
 */
package com.zenderex.othersdk.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayInfoUtilTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void billingSettingsComeFromMetaDataElseDefaults() {
		// No meta-data has been set yet, so every getter returns its built-in default.
		assertEquals("YOUR_MM_APP_ID", PayInfoUtil.getMMBillingAppid(app));
		assertEquals("YOUR_MM_APP_KEY", PayInfoUtil.getMMBillingAppkey(app));
		// The default fee code list has seven entries.
		assertEquals(7, PayInfoUtil.getMMBillingFeecode(app).length);

		Bundle metaData = new Bundle();
		metaData.putString("com.sdk.mmbilling.appid", "appid123");
		// The key is stored as an int, yet the getter returns it as the string "456".
		metaData.putInt("com.sdk.mmbilling.appkey", 456);
		metaData.putString("com.sdk.mmbilling.feecode", "a,b");
		// This replaces the meta-data on the package info that Robolectric serves, so the getters
		// read it on their next call.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
		// The string "appid123" comes back as "123", so the getter does not return the raw
		// meta-data string.
		assertEquals("123", PayInfoUtil.getMMBillingAppid(app));
		assertEquals("456", PayInfoUtil.getMMBillingAppkey(app));
		assertArrayEquals(new String[] { "a", "b" }, PayInfoUtil.getMMBillingFeecode(app));

		// The same Bundle is still installed, so changing it takes effect. Splitting ",a" gives an
		// empty first entry, and the getter falls back to the seven defaults.
		metaData.putString("com.sdk.mmbilling.feecode", ",a");
		assertEquals(7, PayInfoUtil.getMMBillingFeecode(app).length);
	}

	@Test
	public void operatorFollowsImsiPrefix() {
		// A null IMSI falls back to cmcc.
		assertEquals("cmcc", PayInfoUtil.getOperatorByImsi(null));
		// This 14-digit value starting 46001 gives cmcc, while the 16-digit value below with 46001
		// after a leading 9 gives cu. So the length and position of the digits decide the
		// operator, not only the start.
		assertEquals("cmcc", PayInfoUtil.getOperatorByImsi("46001123456789"));
		assertEquals("cmcc", PayInfoUtil.getOperatorByImsi("460071234567890"));
		assertEquals("cu", PayInfoUtil.getOperatorByImsi("460061234567890"));
		assertEquals("ct", PayInfoUtil.getOperatorByImsi("460031234567890"));
		assertEquals("cu", PayInfoUtil.getOperatorByImsi("9460011234567890"));
	}

	@Test
	public void channelComesFromShippedMmiapXml() {
		assertEquals("2200139713", PayInfoUtil.getChannelIdByMM(app));
	}

	@Test
	public void imsiComesFromTheSimAndEmptyIsNull() {
		// The read-phone-state permission is granted first so that the subscriber id can be read.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460031234567890");
		assertEquals("460031234567890", PayInfoUtil.getImsi(app));
		shadowOf(tm).setSubscriberId("");
		// An empty subscriber id becomes null, not an empty string.
		assertNull(PayInfoUtil.getImsi(app));
	}
}
