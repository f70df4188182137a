/*
 * Order results come back through this callback, which tests register as a lambda in
 * SdkPayHandle.payCallBack.
 */
package com.zenderex.othersdk;

/**
 * Receives the result of a pay order: 0 when it was paid, any other value when it was not.
 */
public interface IPayResultCallback {
	void notifyResult(String orderMoney, String orderType, String orderMark, int result);
}
