package com.quasano.peonylespark.data;

/**
 * A newer version of the app as the ad SDK's update server describes it (see
 * PeonylesparkAppUpdateRemind.parseUpdateInfo).
 */
public class UpdateInfo {
    public String packageName;
    public int versionCode;
    public String versionName;
    public String description;
    public String downloadUrl;
    public String date;
    public int updateType;
    public String appName;
}
