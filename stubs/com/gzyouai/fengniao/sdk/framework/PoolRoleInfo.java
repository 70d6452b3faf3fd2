package com.gzyouai.fengniao.sdk.framework;

/** Stand-in for the Pool SDK's role data; it keeps what the tests read. */
public class PoolRoleInfo {
	public String roleID, roleLevel, roleSex, roleName, serverID, serverName, custom,
			vipLevel, diamond;
	public long roleCTime;

	public void setRoleID(String v) { roleID = v; }
	public void setRoleLevel(String v) { roleLevel = v; }
	public void setRoleSex(String v) { roleSex = v; }
	public void setRoleName(String v) { roleName = v; }
	public void setServerID(String v) { serverID = v; }
	public void setServerName(String v) { serverName = v; }
	public void setCallType(String v) {}
	public void setCustom(String v) { custom = v; }
	public void setRoleCTime(long v) { roleCTime = v; }
	public void setRoleChangeTime(long v) {}
	public void setVipLevel(String v) { vipLevel = v; }
	public void setDiamond(String v) { diamond = v; }
	public void setMoneyType(String v) {}

	public String getRoleID() { return roleID; }
	public String getRoleLevel() { return roleLevel; }
	public String getRoleName() { return roleName; }
}
