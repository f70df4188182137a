/*
 * These Robolectric tests cover the pay screen and its billing handler. The launcher intent must
 * open ZyfCallpay, and a button tap runs a pay whose reply ends up in the static hint view. Pay
 * calls missing a merchant id or password must report nothing. ZyfPayhandle must turn billing
 * reply strings into callback results. Results are captured by putting a recording lambda in the
 * static SdkPayHandle.payCallBack, so a test sees only what arrives after it registers.
 */
package com.prilaren.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import com.zenderex.othersdk.SdkPayHandle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZyfCallpayTest {

	/**
	 * Each entry is the callback's money and result joined by a slash, e.g. "200/0", so one list
	 * comparison checks both values and their order.
	 */
	private final List<String> results = new ArrayList<String>();

	private ZyfCallpay openPayScreen() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// This fails early if the launcher activity in the manifest stops being ZyfCallpay, before
		// any view lookups run.
		assertEquals(ZyfCallpay.class.getName(), launch.getComponent().getClassName());
		// setup() drives the activity through create, start and resume, so its views exist when
		// the tests look them up.
		return Robolectric.buildActivity(ZyfCallpay.class, launch).setup().get();
	}

	private void recordResults() {
		SdkPayHandle.payCallBack = (money, type, mark, result) -> results.add(money + "/" + result);
	}

	@Test
	public void launcherOpensPayScreenWithHintAndButton() {
		ZyfCallpay screen = openPayScreen();
		// The view found by this id must be the very object held in the static mHinTextView,
		// because the next test reads the text through that field.
		assertTrue(screen.findViewById(a.com.monster.dragon.kc.R.anim.sm_image_scale) == ZyfCallpay.mHinTextView);
		assertTrue(screen.findViewById(a.com.monster.dragon.kc.R.anim.sm_cycle_7) instanceof Button);
	}

	@Test
	public void tapPaysAndShowsTheBillingResult() {
		ZyfCallpay screen = openPayScreen();
		screen.findViewById(a.com.monster.dragon.kc.R.anim.sm_cycle_7).performClick();
		// The billing reply reaches the handler as a queued message, so the main looper must be
		// idled before the hint text changes.
		shadowOf(Looper.getMainLooper()).idle();
		// The SMS billing stub answers every priced order as not paid, so the hint shows the
		// not-paid text followed by the price 200.
		assertEquals("未支付 200", ZyfCallpay.mHinTextView.getText().toString());
	}

	@Test
	public void payWithoutMerchantIdOrPasswordReportsNothing() {
		ZyfCallpay screen = openPayScreen();
		recordResults();
		ZyfPayactivity.pay(screen, "sms", "pw", null, "a", "1", "6", "200", "300024", "c", "3", "0", "n");
		ZyfPayactivity.pay(screen, "sms", null, "id", "a", "1", "6", "200", "300024", "c", "3", "0", "n");
		// Idling here flushes any message that might have been posted, so an empty list proves
		// nothing was reported, not just that nothing was reported yet.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, results.size());
	}

	@Test
	public void handlerTurnsBillingResultsIntoCallbacks() {
		recordResults();
		SdkPayHandle.orderMoney = "200";
		// handleMessage is called directly, so no looper is involved and each result is recorded
		// in call order.
		ZyfPayhandle handler = new ZyfPayhandle();
		handler.handleMessage(Message.obtain(handler, 1000, "msg_code=100&pay_status=102&pay_price=200"));
		handler.handleMessage(Message.obtain(handler, 1000, "msg_code=100&pay_status=101&pay_price=200&error_code=7"));
		handler.handleMessage(Message.obtain(handler, 1000, "msg_code=101"));
		handler.handleMessage(Message.obtain(handler, 1000, "msg_code=100"));
		handler.handleMessage(Message.obtain(handler, 1000, "msg_code=100&pay_status=103&pay_price=200"));
		// Five messages give three callbacks. Status 102 gives 0 and two of the remaining four
		// give 5, so two replies report nothing. Every entry carries money 200.
		assertEquals(List.of("200/0", "200/5", "200/5"), results);
	}
}
