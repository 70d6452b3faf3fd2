package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the Pool SDK's payment info; it keeps what the tests read. */
public class PoolPayInfo {
	public String amount, serverID,
			serverName, roleID, roleName, roleLevel, custom;

	public void setAmount(String v) { amount = v; }
	public void setProductID(String v) {}
	public void setProductName(String v) {}
	public void setProductDesc(String v) {}
	public void setServerID(String v) { serverID = v; }
	public void setServerName(String v) { serverName = v; }
	public void setRoleID(String v) { roleID = v; }
	public void setRoleName(String v) { roleName = v; }
	public void setRoleLevel(String v) { roleLevel = v; }
	public void setExchange(String v) {}
	public void setCustom(String v) { custom = v; }

	public String getServerName() { return serverName; }
	public String getRoleName() { return roleName; }
	public String getRoleLevel() { return roleLevel; }
}
