package com.quasano.peonylespark.events;

/** Posted on the bus with the recent-contacts pager's current page. */
public class PageSelectedEvent {
    public final int position;

    public PageSelectedEvent(int position) {
        this.position = position;
    }
}
