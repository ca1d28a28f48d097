package com.quasano.peonylespark.events;

/** Posted on the bus after a recent contact's unread count changed. */
public class MessageCountChangedEvent {
}
