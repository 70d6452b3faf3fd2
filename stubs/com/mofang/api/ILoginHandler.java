package com.mofang.api;

/** Stand-in for the Mofang API's login handler, through which the game raises its login events. */
public interface ILoginHandler {
	void onLogin(EventArgs args);

	boolean isAccountManager();

	void onAccountManage(EventArgs args);

	void onLoginCompleted(EventArgs args);

	void onLoginError(EventArgs args);

	void onLoginCompletedWithGame(EventArgs args);
}
