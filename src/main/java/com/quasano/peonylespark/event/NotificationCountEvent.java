package com.quasano.peonylespark.event;

/** Posted on the bus after the post notifications were read and their count reset. */
public class NotificationCountEvent {
}
