// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.b.b;

/** What the server tells about a group room. */
public interface r {
    /** The room's name. */
    String a();
}
