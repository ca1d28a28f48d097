// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.b.b;

import org.d.a.d.g;
import org.d.a.h_2;

/** Told of invitations to group rooms. */
public interface d {
    void a(h_2 conn, String room, String inviter, String reason, String password, g message);
}
