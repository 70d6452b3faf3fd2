package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the Pool SDK's init listener. */
public interface PoolInitListener {
	void onInitSuccess();
}
