package com.quasano.peonylespark.events;

/** A message from a user arrived; message is the sender's id, type 1 for a group, 0 otherwise. */
public class MessageUpdateEvent {
    public final String message;
    public final int type;

    public MessageUpdateEvent(String message, int type) {
        this.message = message;
        this.type = type;
    }
}
