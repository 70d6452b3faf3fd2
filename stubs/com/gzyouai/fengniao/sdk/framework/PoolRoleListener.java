package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the Pool SDK's role data listener. */
public interface PoolRoleListener {
	void onRoleDataSuccess(String custom);
}
