// Stand-in for the Easemob chat SDK's bundled XMPP library, under the obfuscated name its listeners import.
package org.d.b.b;

import org.d.a.aw;
import org.d.a.ax;

/** A group room. */
public final class f {
    private f() {
    }

    /** Asks the server about a room; the stand-in has no server, so this always fails. */
    public static r a(aw connection, String room) throws ax {
        throw new ax("no chat server to ask about " + room);
    }
}
