/*
 * The six states a view can be in, as plain constants.
 */
package com.quasano.peonylespark.mriad.view;

public enum ViewState {

    DEFAULT, RESIZED, EXPANDED, HIDDEN, LEFT_BEHIND, OPENED
}
