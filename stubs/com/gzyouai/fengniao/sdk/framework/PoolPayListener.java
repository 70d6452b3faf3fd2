package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the Pool SDK's pay listener. */
public interface PoolPayListener {
	void onPaySuccess(String custom);

	void onPayFailed(String code, String msg);
}
