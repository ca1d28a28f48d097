// Stand-in for the Umeng update SDK: the listener that a version check reports to.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
