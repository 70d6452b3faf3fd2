/*
 * Runs one recharge request from a Mofang pay event. onPay checks that the event carries data
 * under the parent channel key, shows a reusable progress dialog, and posts order parameters taken
 * from Config, the activity's saved ids and the Mofang login delegate to the create-order URL. The
 * HTTP callback hides the dialog and reads the order id from the JSON reply. On the UI thread it
 * then passes money, gold and that id to the chosen payment SDK. Pool SDK failures are reported to
 * the SDK game event helper.
 */
package com.synodex.slg.ship;

import android.app.ProgressDialog;

import cn.uc.dp.sdk.SDK;

import com.cizhen.synodex.SynoDexHolder;
import com.gardenia.shell.Config;
import com.gardenia.shell.utils.Log;
import com.gardenia.util.HttpConnection;
import com.gardenia.util.StringUtil;
import com.gzyouai.fengniao.sdk.framework.PoolPayInfo;
import com.gzyouai.fengniao.sdk.framework.PoolPayListener;
import com.gzyouai.fengniao.sdk.framework.PoolSdkHelper;
import com.mofang.api.EventArgs;
import com.mofang.api.IPayHandler;
import com.mofang.api.MofangAPI;
import com.yanews.middleware.YAnewsHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a server order over HTTP, then pays through SynoDex or the Pool SDK, depending on the
 * news flags.
 */
public class PoolSDKPayHandler implements IPayHandler {
	private Gardenia_PoolSDKActivity activity;

	/**
	 * Created on the first pay request and reused afterward; it is shown and dismissed inside
	 * runOnUiThread blocks, apart from the isShowing check in onPay.
	 */
	private ProgressDialog loading = null;


	public PoolSDKPayHandler(Gardenia_PoolSDKActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPay(EventArgs args) {
		// Without an entry under the parent channel key, only a toast is shown and no order is
		// requested.
		if (args.getEventData(activity.getParentChannelKey()) == null) {
			MofangAPI.getCommonDelegate().showToast(
					"当前充值功能尚未开放，感谢您的关注！", 0);
		} else {
			// A pay event that arrives while the dialog is still up only dismisses it and returns,
			// so a repeated tap does not start a second order request.
			if (loading != null && loading.isShowing()) {
				loading.dismiss();
				return;
			}
			activity.runOnUiThread(new Runnable() {
				public void run() {
					if (loading == null) {
						loading = ProgressDialog.show(activity, "",
								"请求订单信息ing....");
						loading.setCancelable(true);
					} else {
						loading.show();
					}
				}
			});

			final String money = args.getEventData("money");
			final String gold = args.getEventData("gold");

			// playerId carries the identity id, while identityName and userId both carry
			// getUserId_2, so the order request names the account twice.
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("qdCode1", String.valueOf(Config
					.instance().QD_Code1)));
			params.add(new BasicNameValuePair("qdCode2", String.valueOf(Config
					.instance().QD_Code2)));
			params.add(new BasicNameValuePair("serverId", String
					.valueOf(activity.getServerId())));
			params.add(new BasicNameValuePair("playerId", activity
					.getIdentityId()));
			params.add(new BasicNameValuePair("playerName",
					MofangAPI.getLoginDelegate().getPlayerInfoByKey(
							"playerName")));
			params.add(new BasicNameValuePair("playerOther", ""));
			params.add(new BasicNameValuePair("identityName", activity
					.getUserId_2()));
			params.add(new BasicNameValuePair("exchangeUrl", MofangAPI.getLoginDelegate().getServerByKey("servicesUrl")));
			params.add(new BasicNameValuePair("gameKey", Config.instance().Game_Key));
			params.add(new BasicNameValuePair("userId", activity
					.getUserId_2()));
			params.add(new BasicNameValuePair("gold", gold));
			params.add(new BasicNameValuePair("money", money));
			
			HttpConnection.create(Config.instance().createOrderUrl, params,
					new HttpConnection.CallbackListener() {
						@Override
						public void callBack(int statusCode, final String result) {
							// The dialog is dismissed on the UI thread before the reply is
							// checked, so every outcome, errors included, closes it.
							activity.runOnUiThread(new Runnable() {
								public void run() {
									if (loading.isShowing()) {
										loading.dismiss();
									}
								}
							});
							// An empty body gets a network toast; a non-empty body with a status
							// other than 200 falls through both branches and shows no message.
							if (StringUtil.isEmpty(result)) {
								MofangAPI.getCommonDelegate().showToast(
										"请检查网络后再重试！", 0);
							} else if (statusCode == 200) {
								String _orderId = null;
								try {
									JSONObject json = new JSONObject(result);
									// Code 0 means success with the order id in desc; any other
									// code shows desc itself as the toast, and malformed JSON
									// shows a generic retry toast.
									int code = json.getInt("code");
									if (code != 0) {
										MofangAPI.getCommonDelegate()
												.showToast(
														json.getString("desc"),
														0);
										return;
									}
									_orderId = json.getString("desc");
								} catch (JSONException e) {
									e.printStackTrace();
									MofangAPI.getCommonDelegate().showToast(
											"未知错误，请重试", 0);
									return;
								}

								// Copied into a final local so the UI-thread Runnable can capture
								// it.
								final String orderId = _orderId;
								activity.runOnUiThread(new Runnable() {
									public void run() {
										// SynoDex handles payment only when the activity is open
										// and news C or news P is showing. Every other case goes
										// to the Pool SDK.
										if(activity.isOpen && (YAnewsHelper.isShowNewsC() || YAnewsHelper
												.isShowNewsP())){
											// money must parse as a float here; the description is
											// the gold count followed by the currency name.
											SynoDexHolder
											.getInstance()
											.pay(activity,
													Float.valueOf(money),
													orderId,
													"http://bridge.example/account/notifyPay0",
													gold
															+ "金币",
													String.valueOf(activity
															.getServerId()), // 服务器编号
													MofangAPI
															.getLoginDelegate()
															.getPlayerInfoByKey(
																	"playerName"), // 角色名称
													MofangAPI
															.getLoginDelegate()
															.getPlayerInfoByKey(
																	"playerId"), // 角色ID
													MofangAPI
															.getLoginDelegate()
															.getPlayerInfoByKey(
																	"lvl") // 角色等级
													);
										}else{
											final PoolPayInfo poolPayInfo = new PoolPayInfo();
											poolPayInfo.setAmount(money);
											poolPayInfo.setProductID("1");
											poolPayInfo.setProductName("金币");
											poolPayInfo.setProductDesc("购买10"
													+ "金币");

											poolPayInfo.setServerID(String.valueOf(activity
													.getServerId()));
											poolPayInfo
													.setServerName(MofangAPI
															.getLoginDelegate()
															.getServerByKey(
																	"name"));
											poolPayInfo.setRoleID(MofangAPI
													.getLoginDelegate()
													.getPlayerInfoByKey(
															"playerId"));
											poolPayInfo.setRoleName(MofangAPI
													.getLoginDelegate()
													.getPlayerInfoByKey(
															"playerName"));

											poolPayInfo.setRoleLevel(MofangAPI
													.getLoginDelegate()
													.getPlayerInfoByKey("lvl"));
											// Only custom carries the server order id to the Pool
											// SDK; product id, name, description and exchange are
											// fixed values.
											poolPayInfo.setExchange("10");
											poolPayInfo.setCustom(orderId);
											PoolSdkHelper.pay(poolPayInfo, new PoolPayListener() {
												@Override
												public void onPaySuccess(String param) {
													return;
												}
												@Override
												public void onPayFailed(String code, String msg) {
													Log.d("PoolSDKPayHandler", "msg:" + code+ "|" + msg);
													// The failure is forwarded to the game event helper,
													// which takes the role level as an integer and money
													// as a double, so both strings must be numeric or
													// the parse throws.
													SDK.getInstance()
													.getGameEventHelper()
													.chargeFailed(
															poolPayInfo.getServerName(),
															poolPayInfo.getRoleName(),
															Integer.valueOf(poolPayInfo.getRoleLevel()),
															"payment",
															"RMB",
															Double.valueOf(money),
															msg);
												}
											});
										}
									}
								});
							}
						}
					}).exec(true);
		}
	}
}
