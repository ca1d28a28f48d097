// Stand-in for the Google Maps SDK: the map of a SupportMapFragment. No Google Play services or
// map renderer here: it keeps the camera the app sets and reports camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    final SupportMapFragment fragment;
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    private OnCameraChangeListener cameraListener;

    GoogleMap(SupportMapFragment fragment) {
        this.fragment = fragment;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        if (cameraListener != null) {
            cameraListener.onCameraChange(new CameraPosition(target, zoom));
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

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }
}
