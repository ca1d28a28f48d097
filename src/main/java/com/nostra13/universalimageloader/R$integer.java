/*
 * Holds identifiers for integer resources; pass a field to Resources.getInteger to read its value.
 */
package com.nostra13.universalimageloader;

public final class R$integer {
    public static int abs__max_action_buttons = 0x7f0a0001;
    public static int google_play_services_version = 0x7f0a0000;
    public static int is_ipad = 0x7f0a0003;
    public static int num_cols = 0x7f0a0002;
}
