/*
 * Gives six named boolean ids as public static int fields, valued 0x7f0c0000 to 0x7f0c0005 and
 * listed by name rather than by value.
 */
package com.nostra13.universalimageloader;

public final class R$bool {
    public static int abs__action_bar_embed_tabs=0x7f0c0000;
    public static int abs__action_bar_expanded_action_views_exclusive=0x7f0c0002;
    public static int abs__config_actionMenuItemAllCaps=0x7f0c0004;
    public static int abs__config_allowActionMenuItemTextWithIcon=0x7f0c0005;
    public static int abs__config_showMenuShortcutsWhenKeyboardPresent=0x7f0c0003;
    public static int abs__split_action_bar_is_narrow=0x7f0c0001;
}
