// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.a.d;

/** Kind of presence. */
public enum o {
    available,
    unavailable,
}
