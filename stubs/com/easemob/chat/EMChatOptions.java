// Stand-in for the Easemob chat SDK: the chat settings, kept in memory.
package com.easemob.chat;

import java.util.List;

public class EMChatOptions {
    private boolean useSpeaker = true;
    private List<String> groupsOfNotificationDisabled;

    public boolean getUseSpeaker() {
        return useSpeaker;
    }

    public void setUseSpeaker(boolean useSpeaker) {
        this.useSpeaker = useSpeaker;
    }

    /** The ids of the groups whose messages don't notify, or null when none was set. */
    public List<String> getGroupsOfNotificationDisabled() {
        return groupsOfNotificationDisabled;
    }

    public void setReceiveNotNoifyGroup(List<String> groupIds) {
        groupsOfNotificationDisabled = groupIds;
    }
}
