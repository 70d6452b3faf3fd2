package com.mofang.api;

/** Stand-in for the Mofang API's pay handler, through which the game raises its pay event. */
public interface IPayHandler {
	void onPay(EventArgs args);
}
