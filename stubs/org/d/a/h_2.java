// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.a;

/** An XMPP connection. The stand-in never opens one. */
public interface h_2 {
}
