package com.quasano.peonylespark.events;

/** Asks the recent-contact list to redraw after a system message. */
public class SystemMessageEvent {
}
