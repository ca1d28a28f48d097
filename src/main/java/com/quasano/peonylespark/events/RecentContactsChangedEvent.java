package com.quasano.peonylespark.events;

/** Posted on the bus after a chat changed the recent contacts. */
public class RecentContactsChangedEvent {
}
