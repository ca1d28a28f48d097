// Stand-in for the Easemob chat SDK: told of group invitations, applications and removals.
package com.easemob.chat;

public interface GroupEventListener {
    void onInvitationReceived(String groupId, String groupName, String inviter, String reason);

    void onApplicationReceived(String groupId, String groupName, String applicant, String reason);

    void onApplicationAccept(String groupId, String groupName, String accepter);

    void onApplicationDeclined(String groupId, String groupName, String decliner, String reason);

    void onGroupDestroy(String groupId, String groupName);

    void onUserRemoved(String groupId, String groupName);
}
