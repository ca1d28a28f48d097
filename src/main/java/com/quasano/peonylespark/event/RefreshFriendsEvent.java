package com.quasano.peonylespark.event;

/** Posted on the bus when the refresh-friends menu item is chosen. */
public class RefreshFriendsEvent {
}
