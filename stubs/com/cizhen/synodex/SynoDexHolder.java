package com.cizhen.synodex;

import android.app.Activity;

/** Stand-in for SynoDex, a billing service: a payment is kept in lastPay and nothing is paid. */
public class SynoDexHolder {
	private static SynoDexHolder instance = new SynoDexHolder();
	public Object[] lastPay;

	public static SynoDexHolder getInstance() {
		return instance;
	}

	public void pay(Activity activity, float money, String orderId,
			String notifyUrl, String productName, String serverId,
			String roleName, String roleId, String roleLevel) {
		lastPay = new Object[] { activity, money, orderId, notifyUrl,
				productName, serverId, roleName, roleId, roleLevel };
	}
}
