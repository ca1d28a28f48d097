/*
 * Named navigation commands, each paired with a lowercase text label that can be looked up again
 * by name.
 */
package com.quasano.peonylespark.mriad.util;

public enum NavigationCommand {

    NONE("none"),
    CLOSE("close"),
    BACK("back"),
    FORWARD("forward"),
    REFRESH("refresh");

    private String label;

    private NavigationCommand(String label) {
        this.label = label;
    }

    /**
     * Compares labels without regard to case, so "Back" and "BACK" both give BACK; a null label or
     * one that matches no command returns null.
     */
    public final static NavigationCommand fromLabel(String label) {
        if (label != null) {
            for (NavigationCommand nav_command : NavigationCommand.values()) {
                if (label.equalsIgnoreCase(nav_command.getLabel())) {
                    return nav_command;
                }
            }
        }
        return null;
    }

    public final String getLabel() {
        return label;
    }
}
