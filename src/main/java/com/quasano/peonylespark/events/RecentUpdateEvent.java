package com.quasano.peonylespark.events;

/** Asks the recent-contact lists to reload. */
public class RecentUpdateEvent {
}
