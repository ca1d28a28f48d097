/*
 * Holds four named integer values, 2131361792 through 2131361795, each distinct, in static
 * non-final fields.
 */
package com.google.android.vending.licensing;

public final class R$integer {
	public static int abs__max_action_buttons = 2131361793;
	public static int google_play_services_version = 2131361792;
	public static int is_ipad = 2131361795;
	public static int num_cols = 2131361794;
}
