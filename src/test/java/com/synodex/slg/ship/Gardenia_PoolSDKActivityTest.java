/*
 * Robolectric tests that drive the activity's Mofang login and pay handlers against the stubbed
 * SDKs and a local order server, then check what each stub recorded. start runs before every test.
 * It clears the stubs' shared static state, builds the activity, fills in player and server info
 * and completes a login as u1 on server 9 with identity i1. pay raises a pay event and waits for
 * an answer, and orderServer points Config at a freshly started order server.
 */
package com.synodex.slg.ship;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.uc.dp.sdk.SDK;

import com.cizhen.synodex.SynoDexHolder;
import com.gardenia.shell.Config;
import com.gzyouai.fengniao.sdk.framework.*;
import com.mofang.api.*;
import com.sun.net.httpserver.HttpServer;
import com.yanews.middleware.YAnewsHelper;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import orderserver.OrderServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Gardenia_PoolSDKActivityTest {
	private Gardenia_PoolSDKActivity activity;
	private MofangAPI.LoginDelegate game = MofangAPI.getLoginDelegate();
	private MofangAPI.CommonDelegate common = MofangAPI.getCommonDelegate();
	private List<String> events = SDK.getInstance().getGameEventHelper().events;
	private Object[] synoDex() {
		return SynoDexHolder.getInstance().lastPay;
	}

	@Before
	public void start() {
		// Stub state is static and outlives each test, so the flags and records read here are
		// cleared before the activity is built.
		YAnewsHelper.newsC = YAnewsHelper.newsP = false;
		// A signed-in account: type 2, open id open7, name ann, sign sig, time 1700, token tok.
		PoolSdkHelper.account = new PoolLoginInfo("2", "open7", "ann", "sig", "1700", "tok");
		game.lastLogin = null;
		common.waitViewHidden = false;
		events.clear();
		activity = Robolectric.setupActivity(Gardenia_PoolSDKActivity.class);
		String[] info = { "playerId", "p7", "lvl", "12", "sex", "1", "playerName", "Ann", "vipLvl", "3", "gold", "500" };
		for (int i = 0; i < info.length; i += 2) {
			game.playerInfo.put(info[i], info[i + 1]);
		}
		game.serverInfo.put("name", "S1");
		game.serverInfo.put("servicesUrl", "http://game/pay");
		MofangAPI.getLoginHandler().onLoginCompleted(new EventArgs("userId", "u1", "serverId", "9", "identityId", "i1"));
	}

	/**
	 * The three ids joined by spaces. After a reset this reads " 0 ": two empty strings around
	 * server 0.
	 */
	private String ids() {
		return activity.getUserId_2() + " " + activity.getServerId() + " " + activity.getIdentityId();
	}

	@Test
	public void startRegistersHandlersAndInitsPoolSdk() {
		assertEquals("com.synodex.slg.ship", activity.getPackageName());
		// Both flags are true because the stub init answers at once and setupActivity runs through
		// onResume.
		assertTrue(activity.isInitSuccess && activity.isOpen);
	}

	@Test
	public void loginHandsCredentialsToMofangOrResets() {
		ILoginHandler login = MofangAPI.getLoginHandler();
		// With init done and no news, the account reaches the game's login under the fixed channel
		// key poolsdk, and the wait view is hidden.
		login.onLogin(null);
		assertEquals("{channelParam=poolsdk, sign=sig, token=tok, tstamp=1700, userId=open7, userName=ann, userType=2}",
				new TreeMap<String, String>(game.lastLogin).toString());
		assertTrue(common.waitViewHidden);

		game.lastLogin = null;
		// With news C set, a login shows that news once.
		YAnewsHelper.newsC = true;
		int shown = YAnewsHelper.newsCShown;
		login.onLogin(null);
		assertEquals(shown + 1, YAnewsHelper.newsCShown);
		// Without a finished init, nothing is handed to the game's login.
		YAnewsHelper.newsC = activity.isInitSuccess = false;
		login.onLogin(null);
		assertNull(game.lastLogin);

		activity.isInitSuccess = true;
		// With no account, the stub reports a failed login, and the ids end up reset.
		PoolSdkHelper.account = null;
		login.onLogin(null);
		assertEquals(" 0 ", ids());
	}

	@Test
	public void loginCompletedKeepsIdsAndErrorClearsThem() {
		assertEquals("u1 9 i1", ids());
		MofangAPI.getLoginHandler().onLoginError(null);
		assertEquals(" 0 ", ids());
	}

	@Test
	public void roleReportGoesToPoolYAnewsAndUc() {
		ILoginHandler login = MofangAPI.getLoginHandler();
		login.onLogin(null);
		// Completing with the game sends role data built from player and server info to the Pool
		// SDK, a report to YAnews and two online events to UC analytics.
		login.onLoginCompletedWithGame(null);
		PoolRoleInfo role = PoolSdkHelper.lastRole;
		assertEquals("[p7, 12, 1, Ann, 9, S1, 3, 500]", Arrays.asList(role.roleID, role.roleLevel, role.roleSex,
				role.roleName, role.serverID, role.serverName, role.vipLevel, role.diamond).toString());
		// The creation time is the current Unix time in seconds, with one second of drift allowed.
		assertTrue(Math.abs(role.roleCTime - System.currentTimeMillis() / 1000L) <= 1);
		assertEquals("[u1, 2, 9, Ann, p7, 12, , ]", Arrays.toString(YAnewsHelper.lastReport));
		assertEquals("[onlineUser[poolsdk, p7], onlineRole[S1, Ann, 12]]", events.toString());

		PoolSdkHelper.lastRole = null;
		YAnewsHelper.newsC = true;
		// With news C set, no role data reaches the Pool SDK.
		login.onLoginCompletedWithGame(null);
		assertNull(PoolSdkHelper.lastRole);
	}

	private void pay(String... data) throws Exception {
		PoolSdkHelper.lastPay = null;
		SynoDexHolder.getInstance().lastPay = null;
		common.lastToast = null;
		MofangAPI.getPayHandler().onPay(new EventArgs(data));
		// Polls up to 500 times at 10 ms each, about five seconds, idling the main looper so work
		// posted there from the HTTP thread runs. The loop stops once the Pool SDK, SynoDex or a
		// toast has something.
		for (int i = 0; i < 500 && PoolSdkHelper.lastPay == null && synoDex() == null && common.lastToast == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One more idle runs work posted together with the answer before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private HttpServer orderServer() throws Exception {
		// Port 0 lets the system choose a free port. The shared Config URL is overwritten so
		// orders go there.
		HttpServer server = OrderServer.start(0);
		Config.instance().createOrderUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
		return server;
	}

	@Test
	public void payCreatesOrderThenPaysThroughPoolSdk() throws Exception {
		HttpServer server = orderServer();
		pay("poolsdk", "1", "money", "6", "gold", "60");
		server.stop(0);
		// The order form carries money and gold from the event, u1 and i1 from the login, and the
		// player name and exchange URL from the game's info.
		assertEquals("{exchangeUrl=http://game/pay, gameKey=slg_ship, gold=60, identityName=u1, money=6, playerId=i1, playerName=Ann, "
				+ "playerOther=, qdCode1=1, qdCode2=1001, serverId=9, userId=u1}", new TreeMap<String, String>(OrderServer.lastOrder).toString());
		PoolPayInfo info = PoolSdkHelper.lastPay;
		assertEquals("[6, 9, S1, p7, Ann, 12]", Arrays.asList(info.amount, info.serverID, info.serverName, info.roleID,
				info.roleName, info.roleLevel).toString());
		// custom holds only digits, like the order ids OrderServer hands out.
		assertTrue(info.custom.matches("\\d+"));
		// The first dialog shown during pay is closed again.
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		// The stub pay answers unpaid, so one chargeFailed event records 6.0 RMB.
		assertEquals("[chargeFailed[S1, Ann, 12, payment, RMB, 6.0, unpaid]]", events.toString());
	}

	@Test
	public void payRoutesAndToasts() throws Exception {
		HttpServer server = orderServer();
		// With news P set, payment goes to SynoDex instead of the Pool SDK. It receives the amount
		// as float 6.0, a numeric order id, a product name built from the gold, and the server,
		// name, role id and level.
		YAnewsHelper.newsP = true;
		pay("poolsdk", "1", "money", "6", "gold", "60");
		assertEquals(6.0f, synoDex()[1]);
		assertTrue(((String) synoDex()[2]).matches("\\d+"));
		assertEquals("[60金币, 9, Ann, p7, 12]", Arrays.asList(synoDex()).subList(4, 9).toString());
		assertNull(PoolSdkHelper.lastPay);

		OrderServer.lastOrder = null;
		// Without the poolsdk key, the handler only shows a toast and posts no order.
		pay("money", "6");
		assertEquals("当前充值功能尚未开放，感谢您的关注！", common.lastToast);
		assertNull(OrderServer.lastOrder);
		// Money 0 makes the order server answer code 1, and its desc is shown as the toast while
		// nothing is paid.
		pay("poolsdk", "1", "money", "0", "gold", "0");
		assertEquals("金额无效", common.lastToast);
		assertNull(synoDex());
		// With the server stopped the POST fails, so the network toast is shown.
		server.stop(0);
		pay("poolsdk", "1", "money", "6", "gold", "60");
		assertEquals("请检查网络后再重试！", common.lastToast);
	}
}
