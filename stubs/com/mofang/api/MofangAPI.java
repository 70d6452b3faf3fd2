package com.mofang.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Mofang API, the game side's bridge; its delegates keep what they get. */
public class MofangAPI {
	private static ILoginHandler loginHandler;
	private static IPayHandler payHandler;
	private static LoginDelegate loginDelegate = new LoginDelegate();
	private static CommonDelegate commonDelegate = new CommonDelegate();

	public static class LoginDelegate {
		public Map<String, String> playerInfo = new HashMap<String, String>();
		public Map<String, String> serverInfo = new HashMap<String, String>();
		public Map<String, String> lastLogin;

		public void login(Map<String, String> params) {
			lastLogin = params;
		}

		public String getPlayerInfoByKey(String key) {
			return playerInfo.get(key);
		}

		public String getServerByKey(String key) {
			return serverInfo.get(key);
		}
	}

	public static class CommonDelegate {
		public String lastToast;
		public boolean waitViewHidden;

		public void showToast(String text, int duration) {
			lastToast = text;
		}

		public void hideWaitView() {
			waitViewHidden = true;
		}
	}

	public static void setLoginHandler(ILoginHandler handler) {
		loginHandler = handler;
	}

	public static ILoginHandler getLoginHandler() {
		return loginHandler;
	}

	public static void setPayHandler(IPayHandler handler) {
		payHandler = handler;
	}

	public static IPayHandler getPayHandler() {
		return payHandler;
	}

	public static LoginDelegate getLoginDelegate() {
		return loginDelegate;
	}

	public static CommonDelegate getCommonDelegate() {
		return commonDelegate;
	}
}
