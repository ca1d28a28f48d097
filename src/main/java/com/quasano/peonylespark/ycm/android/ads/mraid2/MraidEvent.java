package com.quasano.peonylespark.ycm.android.ads.mraid2;

/**
 * MRAID events that MraidCommands fires back to the script.
 */
public enum MraidEvent {
    pictureAdded, calendarAddedEvent
}
