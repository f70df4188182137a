/*
 * These are process-wide static slots, so whichever code last sets the callback or an order field
 * sets it for every later report.
 */
package com.zenderex.othersdk;

/**
 * The order in progress and the callback that its pay result is reported to.
 */
public class SdkPayHandle {
	public static IPayResultCallback payCallBack;
	public static String orderMoney;
	public static String orderType;
	public static String orderMark;
}
