package com.quasano.peonylespark.controller.source;

import com.quasano.peonylespark.data.DisplaySettings;

import java.util.ArrayList;
import java.util.List;

public class ConfigPayload {
    private DisplaySettings configBundle = null;
    private ArrayList adList = null;
    private List itemList = null;

    private String payload = "";

    public ConfigPayload() {
        this.configBundle = new DisplaySettings();
        this.adList = new ArrayList();
    }

    public DisplaySettings getConfigBundle() {
        return configBundle;
    }

    public final void setConfigBundle(DisplaySettings configBundle) {
        this.configBundle = configBundle;
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }

    public final void setAdList(ArrayList adList) {
        this.adList = adList;
    }

    public final void setItemList(List itemList) {
        this.itemList = itemList;
    }

    public final ArrayList getAdList() {
        return adList;
    }

    public final String getPayload() {
        return payload;
    }

}
