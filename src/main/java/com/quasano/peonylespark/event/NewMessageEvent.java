package com.quasano.peonylespark.event;

/** Posted on the bus when a push announces a new message. */
public class NewMessageEvent {
}
