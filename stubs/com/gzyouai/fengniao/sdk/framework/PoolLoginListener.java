package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the Pool SDK's login listener. */
public interface PoolLoginListener {
	void onLoginSuccess(PoolLoginInfo loginInfo);

	void onLoginFailed(String reason);
}
