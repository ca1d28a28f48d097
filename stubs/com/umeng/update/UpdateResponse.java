// Stand-in for the Umeng update SDK: details of a newer version (never found here, see UmengUpdateAgent).
package com.umeng.update;

public class UpdateResponse {
}
