// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.b.c;

/** An accepted application. */
public interface w {
    /** Who sent it. */
    String a();

    /** The reason given. */
    String b();

    /** The group room it is about. */
    String c();

    /** The group's name. */
    String d();
}
