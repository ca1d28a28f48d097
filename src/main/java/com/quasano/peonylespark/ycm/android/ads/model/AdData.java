package com.quasano.peonylespark.ycm.android.ads.model;

/**
 * What the ad server said about one ad: its ids, the location it was targeted to and the
 * parameters handed on to the creative's script.
 */
public class AdData {

    private String latitude;
    private String longitude;
    private String distance;
    private String mpp;
    private String mid;
    private String cid;
    private String aid;
    private String guid;
    private String pad;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }

    public String getMpp() {
        return mpp;
    }

    public String getMid() {
        return mid;
    }

    public String getCid() {
        return cid;
    }

    public String getAid() {
        return aid;
    }

    public String getGuid() {
        return guid;
    }

    public String getPad() {
        return pad;
    }
}
