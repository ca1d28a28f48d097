package com.quasano.peonylespark.event;

/** Posted on the bus when a chat screen closes. */
public class ChatClosedEvent {
}
