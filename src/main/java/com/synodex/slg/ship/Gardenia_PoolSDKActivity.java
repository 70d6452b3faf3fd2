/*
 * Entry activity that, on create, puts login and pay handlers built around itself into MofangAPI
 * and starts the Pool SDK. The activity holds the current user id, server id and identity id,
 * which are set through its setters and cleared by reset. isOpen records whether it sits between
 * onResume and onPause.
 */
package com.synodex.slg.ship;

import android.app.Activity;
import android.os.Bundle;

import com.gardenia.util.StringUtil;
import com.gzyouai.fengniao.sdk.framework.PoolInitListener;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.mofang.api.MofangAPI;

/** The start: registers the handlers with the Mofang API and initialises the Pool SDK. */
public class Gardenia_PoolSDKActivity extends Activity {
	public boolean isInitSuccess;
	public boolean isOpen;
	private String userId = "";
	private int serverId;
	private String identityId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MofangAPI.setLoginHandler(new PoolSDKLoginHandler(this));
		MofangAPI.setPayHandler(new PoolSDKPayHandler(this));
		// isInitSuccess becomes true only in this callback. It starts false, and nothing in this
		// class sets it back.
		PoolSdkHelper.init(this, new PoolInitListener() {
			@Override
			public void onInitSuccess() {
				isInitSuccess = true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		isOpen = true;
	}

	@Override
	protected void onPause() {
		isOpen = false;
		super.onPause();
	}

	public String getParentChannelKey() {
		return "poolsdk";
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId_2() {
		return userId;
	}

	public void setServerId(String serverId) {
		// A non-numeric or missing id is stored as 0. For example, "9" gives 9 and "abc" gives 0.
		this.serverId = StringUtil.getInt(serverId);
	}

	public int getServerId() {
		return serverId;
	}

	public void setIdentityId(String identityId) {
		this.identityId = identityId;
	}

	public String getIdentityId() {
		return identityId;
	}

	/**
	 * Returns the ids to their start values: empty user and identity, server 0.
	 */
	public void reset() {
		userId = "";
		serverId = 0;
		identityId = "";
	}
}
