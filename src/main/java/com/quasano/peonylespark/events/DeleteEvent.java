package com.quasano.peonylespark.events;

/** Asks the recent-contact lists to start a delete selection. */
public class DeleteEvent {
}
