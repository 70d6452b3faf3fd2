package cn.uc.dp.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for UC's dp SDK, analytics: each game event adds one line to events. */
public class SDK {
	private static SDK instance = new SDK();
	private GameEventHelper gameEventHelper = new GameEventHelper();

	public static class GameEventHelper {
		public List<String> events = new ArrayList<String>();

		public void onlineUser(String channel, String userId) {
			events.add("onlineUser" + Arrays.asList(channel, userId));
		}

		public void onlineRole(String serverName, String roleName, int level) {
			events.add("onlineRole" + Arrays.asList(serverName, roleName, level));
		}

		public void chargeFailed(String serverName, String roleName, int level,
				String reason, String currency, double amount, String msg) {
			events.add("chargeFailed" + Arrays.asList(serverName, roleName, level, reason, currency, amount, msg));
		}
	}

	public static SDK getInstance() {
		return instance;
	}

	public GameEventHelper getGameEventHelper() {
		return gameEventHelper;
	}
}
