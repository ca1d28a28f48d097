package com.quasano.peonylespark.events;

/** A double click on a tab; viewId is the tab's view id. */
public class DoubleClickEvent {
    public int viewId;
}
