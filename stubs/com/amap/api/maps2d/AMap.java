// Stand-in for the AMap 2D map SDK: the map of a MapView. No map renderer or tile service here:
// it keeps the camera the app sets and reports camera moves and the first layout.
package com.amap.api.maps2d;

import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

public class AMap {
    final View view;
    final UiSettings uiSettings = new UiSettings();
    LatLng target = new LatLng(39.9087, 116.3975);
    float zoom = 10;
    private OnCameraChangeListener cameraListener;
    private OnMapLoadedListener loadedListener;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        view.invalidate();
        if (cameraListener != null) {
            CameraPosition position = new CameraPosition(target, zoom);
            cameraListener.onCameraChange(position);
            cameraListener.onCameraChangeFinish(position);
        }
    }

    public void addMarker(MarkerOptions options) {
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    void loaded() {
        if (loadedListener != null) {
            loadedListener.onMapLoaded();
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }
}
