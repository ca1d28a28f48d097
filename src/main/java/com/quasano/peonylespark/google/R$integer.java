/*
 * Maps four named integer resources to IDs 2131361792 to 2131361795, read via
 * Resources.getInteger.
 */
package com.quasano.peonylespark.google;

public final class R$integer {
    public static final int abs__max_action_buttons = 2131361793;
    public static final int google_play_services_version = 2131361792;
    public static final int is_ipad = 2131361795;
    public static final int num_cols = 2131361794;

    public R$integer() {
    }
}
