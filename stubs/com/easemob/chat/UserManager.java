// Stand-in for the Easemob chat SDK: who is signed in.
package com.easemob.chat;

class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    volatile String currentUser;

    static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    String getCurrentUserName() {
        return currentUser;
    }
}
