// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.a;

/** An XMPP connection over TCP. The stand-in never opens one. */
public interface aw extends h_2 {
}
