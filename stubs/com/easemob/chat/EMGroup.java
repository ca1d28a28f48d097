// Stand-in for the Easemob chat SDK: a chat group, kept on the device.
package com.easemob.chat;

public class EMGroup {
    private String groupId;
    private String groupName;

    public EMGroup(String groupId) {
        this.groupId = groupId;
        this.groupName = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
