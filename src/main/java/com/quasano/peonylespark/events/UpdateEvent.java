package com.quasano.peonylespark.events;

/** Shows text in the recent lists' tip bar; null text hides it. */
public class UpdateEvent {
    public String text;
}
