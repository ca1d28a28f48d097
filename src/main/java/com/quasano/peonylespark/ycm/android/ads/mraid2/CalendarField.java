package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * Keys of a calendar event sent by createCalendarEvent (MRAID names).
 */
public enum CalendarField {
    description, summary, location, start, end
}
