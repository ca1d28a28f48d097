package com.quasano.peonylespark.event;

/** Posted on the bus when a push says someone matched with the user. */
public class MatchEvent {
}
