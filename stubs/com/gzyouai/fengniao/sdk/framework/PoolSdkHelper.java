package com.gzyouai.fengniao.sdk.framework;

import android.app.Activity;

/**
 * Stand-in for the Pool SDK, sign-in and billing: login answers with the signed-in account, if
 * any; a payment is kept and answered unpaid unless a test's own call set paid.
 */
public class PoolSdkHelper {
	public static PoolLoginInfo account;
	public static PoolRoleInfo lastRole;
	public static PoolPayInfo lastPay;
	public static boolean paid = false;

	public static void init(Activity activity, PoolInitListener listener) {
		listener.onInitSuccess();
	}

	public static void login(String custom, PoolLoginListener listener) {
		if (account == null) {
			listener.onLoginFailed("not signed in");
		} else {
			listener.onLoginSuccess(account);
		}
	}

	public static void submitRoleData(PoolRoleInfo roleInfo,
			PoolRoleListener listener) {
		lastRole = roleInfo;
		listener.onRoleDataSuccess(roleInfo.custom);
	}

	public static void pay(PoolPayInfo payInfo, PoolPayListener listener) {
		lastPay = payInfo;
		if (paid) {
			listener.onPaySuccess(payInfo.custom);
		} else {
			listener.onPayFailed("-1", "unpaid");
		}
	}
}
