/*
 * These tests check that SdkInitHandler.init keeps only the latest channel ids in static fields.
 * They also check that MeisiSdkInit stays nonzero until an init with an activity succeeds, and
 * that a later activity-less retry leaves it at 0.
 */
package com.zenderex.othersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkInitHandlerTest {

	@Test
	public void initRecordsChannelsAndMeisiSdkIsRetriedUntilItSucceeds() {
		SdkInitHandler handler = new SdkInitHandler(Robolectric.buildActivity(Activity.class).get());
		handler.init("C10006", "S1", "460001234567890");
		// A second init with no activity and a null IMSI still overwrites both static channel
		// fields.
		new SdkInitHandler(null).init("C10003", "S2", null);
		assertEquals("C10003", SdkInitHandler.ChannelId);
		assertEquals("S2", SdkInitHandler.SubChannelId);

		new SdkInitHandler(null).initMeisiSdk();
		// The first attempt has no activity, so it fails and leaves a nonzero value for the next
		// retry.
		assertTrue(SdkInitHandler.MeisiSdkInit != 0);
		handler.initMeisiSdk();
		assertEquals(0, SdkInitHandler.MeisiSdkInit);
		new SdkInitHandler(null).initMeisiSdk();
		assertEquals(0, SdkInitHandler.MeisiSdkInit);

		assertTrue(handler.isMusicEnabled());
		// With a no-op callback, exitGameWindow returns false.
		assertFalse(handler.exitGameWindow((money, type, mark, result) -> { }));
	}
}
