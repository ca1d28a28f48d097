// Stand-in for the Baidu map SDK: the map of a MapView. No map renderer or tile service here:
// it keeps the map status the app sets and reports the first layout, drawn frames and taps.
package com.baidu.mapapi.map;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    final View view;
    MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private OnMapLoadedCallback loadedCallback;
    OnMapClickListener clickListener;
    OnMapDrawFrameCallback drawFrameCallback;

    BaiduMap(View view) {
        this.view = view;
    }

    public void setMapType(int type) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.target != null ? update.target : status.target,
                Float.isNaN(update.zoom) ? status.zoom : Math.min(update.zoom, getMaxZoomLevel()));
        view.invalidate();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public float getMaxZoomLevel() {
        return 19;
    }

    public void addOverlay(MarkerOptions options) {
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
    }

    public void setOnMapDrawFrameCallback(OnMapDrawFrameCallback callback) {
        drawFrameCallback = callback;
    }

    void loaded() {
        if (loadedCallback != null) {
            loadedCallback.onMapLoaded();
        }
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }

    public interface OnMapDrawFrameCallback {
        void onMapDrawFrame(MapStatus status);

        void onMapRenderFrame(MapStatus status, int frame);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }
}
