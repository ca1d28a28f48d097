package com.actionbarsherlock;

/**
 * The library's resource ids. As for any library built into an app, they carry the app's values.
 */
public final class R {
    public static final class id {
        public static final int abs__action_bar_container = com.quasano.peonylespark.R.id.abs__action_bar_container;
        public static final int abs__search_src_text = com.quasano.peonylespark.R.id.abs__search_src_text;
        public static final int abs__search_close_btn = com.quasano.peonylespark.R.id.abs__search_close_btn;
        public static final int abs__search_commit = com.quasano.peonylespark.R.id.abs__search_commit;
    }
}
