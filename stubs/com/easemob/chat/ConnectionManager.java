// Stand-in for the Easemob chat SDK: whether the chat session is up (after login).
package com.easemob.chat;

class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();
    volatile boolean ready;

    static ConnectionManager getInstance() {
        return INSTANCE;
    }
}
