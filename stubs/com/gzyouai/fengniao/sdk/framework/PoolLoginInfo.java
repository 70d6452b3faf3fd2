package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the Pool SDK's signed-in account. */
public class PoolLoginInfo {
	private String userType, openID, username, serverSign, timestamp, token;

	public PoolLoginInfo(String userType, String openID, String username,
			String serverSign, String timestamp, String token) {
		this.userType = userType;
		this.openID = openID;
		this.username = username;
		this.serverSign = serverSign;
		this.timestamp = timestamp;
		this.token = token;
	}

	public String getUserType() { return userType; }
	public String getOpenID() { return openID; }
	public String getUsername() { return username; }
	public String getServerSign() { return serverSign; }
	public String getTimestamp() { return timestamp; }
	public String getToken() { return token; }
}
