/*
 * Bridges the Mofang login events to the Pool SDK and the reporting helpers. onLogin starts a Pool
 * SDK login unless news C is showing, and on success hands the Pool credentials to the Mofang
 * login delegate. onLoginCompleted then copies the user, server and identity ids into the shared
 * activity. onLoginCompletedWithGame reads player and server data from the Mofang delegate and
 * reports the role to YAnews, the Pool SDK and the SDK game event helper. The userType field
 * carries state from the Pool login callback into that later role report.
 */
package com.synodex.slg.ship;

import cn.uc.dp.sdk.SDK;

import com.gardenia.shell.utils.Log;
import com.gardenia.util.StringUtil;
import com.gzyouai.fengniao.sdk.framework.PoolLoginInfo;
import com.gzyouai.fengniao.sdk.framework.PoolLoginListener;
import com.gzyouai.fengniao.sdk.framework.PoolRoleInfo;
import com.gzyouai.fengniao.sdk.framework.PoolRoleListener;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.mofang.api.EventArgs;
import com.mofang.api.ILoginHandler;
import com.mofang.api.MofangAPI;
import com.yanews.middleware.YAnewsHelper;

import java.util.HashMap;
import java.util.Map;

public class PoolSDKLoginHandler implements ILoginHandler {
	/**
	 * Set by the Pool login success callback and empty until then, so a role report made before
	 * any Pool login sends an empty user type.
	 */
	private String userType = "";
	private String userName = "";
	private Gardenia_PoolSDKActivity activity;

	public PoolSDKLoginHandler(Gardenia_PoolSDKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLogin(EventArgs args) {
		// While news C is to be shown, it is shown in place of the Pool login; if the activity has
		// not finished initializing, the call does nothing at all.
		if (YAnewsHelper.isShowNewsC()) {
			YAnewsHelper.showNewsC();
		} else {
			if (activity.isInitSuccess) {
				PoolSdkHelper.login("", new PoolLoginListener() {

					@Override
					public void onLoginSuccess(PoolLoginInfo loginInfo) {
						// Seven entries, among them the Pool server signature, timestamp, token
						// and the parent channel key, go to the Mofang login delegate before the
						// wait view is hidden.
						Map<String, String> params = new HashMap<String, String>(
								6);
						userType = loginInfo.getUserType();
						params.put("userType", userType);
						params.put("userId", loginInfo.getOpenID());
						userName = loginInfo.getUsername();
						params.put("userName", userName);
						params.put("sign", loginInfo.getServerSign());
						params.put("tstamp", loginInfo.getTimestamp());
						params.put("token", loginInfo.getToken());
						params.put("channelParam",
								activity.getParentChannelKey());
						MofangAPI.getLoginDelegate().login(params);
						MofangAPI.getCommonDelegate().hideWaitView();
					}

					@Override
					public void onLoginFailed(String reason) {
						// onLoginError ignores its argument, so passing null is enough to reset
						// the activity.
						onLoginError(null);

					}
				});
			}
		}
	}

	@Override
	public boolean isAccountManager() {
		return false;
	}

	@Override
	public void onAccountManage(EventArgs args) {
	}

	@Override
	public void onLoginCompleted(EventArgs args) {
		// These ids feed the role report below and the pay handler's order request, so both rely
		// on this having run first.
		activity.setUserId(args.getEventData("userId"));
		activity.setServerId(args.getEventData("serverId"));
		activity.setIdentityId(args.getEventData("identityId"));

	}

	@Override
	public void onLoginError(EventArgs args) {
		activity.reset();
	}

	@Override
	public void onLoginCompletedWithGame(EventArgs args) {
		if (!YAnewsHelper.isShowNewsC()) {

			PoolRoleInfo poolRoleInfo = new PoolRoleInfo();
			poolRoleInfo.setRoleID(MofangAPI.getLoginDelegate()
					.getPlayerInfoByKey("playerId"));
			poolRoleInfo.setRoleLevel(MofangAPI.getLoginDelegate()
					.getPlayerInfoByKey("lvl"));
			poolRoleInfo.setRoleSex(MofangAPI.getLoginDelegate()
					.getPlayerInfoByKey("sex"));
			poolRoleInfo.setRoleName(MofangAPI.getLoginDelegate()
					.getPlayerInfoByKey("playerName"));
			poolRoleInfo.setServerID(activity.getServerId() + "");
			// 服务器名字
			poolRoleInfo.setServerName(MofangAPI.getLoginDelegate()
					.getServerByKey("name"));
			poolRoleInfo.setCallType("1");

			String createTime = MofangAPI.getLoginDelegate().getPlayerInfoByKey(
					"createTime");
			// With no creation time from the server, the current time in whole seconds is used,
			// e.g. 1234567000 ms becomes 1234567; Long.valueOf below needs createTime to be all
			// digits.
			if (StringUtil.isEmpty(createTime)) {
				createTime = String
						.valueOf(System.currentTimeMillis() / 1000L);
			}
			poolRoleInfo.setCustom(createTime);
			poolRoleInfo.setRoleCTime(Long.valueOf(createTime));
			poolRoleInfo.setRoleChangeTime(10L);

			poolRoleInfo.setVipLevel(MofangAPI.getLoginDelegate()
					.getPlayerInfoByKey("vipLvl"));
			poolRoleInfo.setDiamond(MofangAPI.getLoginDelegate()
					.getPlayerInfoByKey("gold"));
			poolRoleInfo.setMoneyType("金币");
			Log.e("openId", "openId:" + activity.getUserId_2());

			YAnewsHelper.addReport(activity.getUserId_2(), userType,
					activity.getServerId() + "", poolRoleInfo.getRoleName(),
					poolRoleInfo.getRoleID(), poolRoleInfo.getRoleLevel(), "",
					"");

			PoolSdkHelper.submitRoleData(poolRoleInfo, new PoolRoleListener() {
				@Override
				public void onRoleDataSuccess(String custom) {

				}

			});

			SDK.getInstance().getGameEventHelper()
					.onlineUser(activity.getParentChannelKey(),
							MofangAPI.getLoginDelegate().getPlayerInfoByKey("playerId"));

			SDK.getInstance().getGameEventHelper()
					.onlineRole(
							MofangAPI.getLoginDelegate().getServerByKey("name"),
							MofangAPI.getLoginDelegate().getPlayerInfoByKey(
									"playerName"),
							StringUtil.getInt(MofangAPI.getLoginDelegate()
									.getPlayerInfoByKey("lvl")));
		}
	}
}
