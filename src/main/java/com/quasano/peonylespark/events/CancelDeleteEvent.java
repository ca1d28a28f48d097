package com.quasano.peonylespark.events;

/** Asks the recent-contact lists to end their delete selection. */
public class CancelDeleteEvent {
}
