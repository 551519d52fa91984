/*
 * Role data the game reports through UniUser.submitExtraData for the user plugin to read. It is a
 * value object fixed at construction.
 */
package com.dorvafen.unisdk;

/**
 * 游戏上报的角色数据
 *
 */
public class UserExtraData {
    /**
     * Selects the kind of report. In the test only type 3 produces a roleReport log line, and type
     * 2 produces none.
     */
    private int dataType;
    /**
     * An int here, unlike PayParams' String server id.
     */
    private int serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Kept as a string. The test's "12" appears as level=12.
     */
    private String roleLevel;

    public UserExtraData(int dataType, int serverID, String serverName,
            String roleID, String roleName, String roleLevel) {
        this.dataType = dataType;
        this.serverID = serverID;
        this.serverName = serverName;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
    }

    public int getDataType() {
        return dataType;
    }

    public int getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }
}
