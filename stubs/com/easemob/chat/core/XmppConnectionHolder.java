// Stand-in for the Easemob chat SDK: holder of its XMPP connection. There is no chat server, so
// no connection is ever open.
package com.easemob.chat.core;

import org.d.a.aw;

public class XmppConnectionHolder {
    private static final XmppConnectionHolder INSTANCE = new XmppConnectionHolder();

    public static XmppConnectionHolder getInstance() {
        return INSTANCE;
    }

    /** The open connection, or null. */
    public aw getConnection() {
        return null;
    }
}
