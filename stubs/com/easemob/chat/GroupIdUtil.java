// Stand-in for the Easemob chat SDK: turns chat addresses into user and group ids.
package com.easemob.chat;

class GroupIdUtil {
    /** "appkey_name@domain/resource" gives "name". */
    static String getUserName(String jid) {
        return localPart(jid);
    }

    /** "appkey_groupid@conference.domain" gives "groupid". */
    static String getGroupId(String roomJid) {
        return localPart(roomJid);
    }

    private static String localPart(String jid) {
        String name = jid;
        int i = name.indexOf('/');
        if (i >= 0) {
            name = name.substring(0, i);
        }
        i = name.indexOf('@');
        if (i >= 0) {
            name = name.substring(0, i);
        }
        return name.substring(name.indexOf('_') + 1);
    }
}
