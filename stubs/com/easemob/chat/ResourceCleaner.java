// Stand-in for the Easemob chat SDK: ends the session and forgets what it kept in memory.
package com.easemob.chat;

class ResourceCleaner {
    static void clean() {
        ConnectionManager.getInstance().ready = false;
        UserManager.getInstance().currentUser = null;
        EMChatManager.getInstance().clear();
        GroupManager.getInstance().clear();
    }
}
