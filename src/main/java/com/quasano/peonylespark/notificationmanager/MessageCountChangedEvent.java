package com.quasano.peonylespark.notificationmanager;

/** Posted on the bus after the unread message count changed; key names the change. */
public class MessageCountChangedEvent {
    public final String key;

    public MessageCountChangedEvent(String key) {
        this.key = key;
    }
}
