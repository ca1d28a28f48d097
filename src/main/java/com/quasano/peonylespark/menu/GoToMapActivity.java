package com.quasano.peonylespark.menu;

import android.app.AlertDialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.Google_RA_Listener;
import com.quasano.peonylespark.util.MyLocationListener;
import com.quasano.peonylespark.util.UIHelper;

import java.util.List;

/**
 * Lets the user move a map under a fixed centre mark to pick a place, then go there for now,
 * stay there, or go back to the real location (CityMenuItemListener). The title shows the city
 * under the mark. Outside China it uses Google Maps; in China, or when no Google map could be
 * had, Baidu Maps.
 */
public class GoToMapActivity extends FlurryFragmentActivity implements Google_RA_Listener,
        BaiduMap.OnMapDrawFrameCallback {

    AlertDialog dialog;
    public double latitude;
    public double longitude;
    public String city;
    boolean initialized = false;
    long startTime = 0;
    Handler handler = new MapRefreshHandler(this);
    BaiduMap baiduMap;
    private MapView mapView;
    private SupportMapFragment googleFragment;
    private GoogleMap googleMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts at the given point, or else where the user is.
        Bundle extras = getIntent().getExtras();
        latitude = extras != null && extras.containsKey("latitude") ? extras.getDouble("latitude") : User.getCurrent().getLatitude();
        longitude = extras != null && extras.containsKey("longitude") ? extras.getDouble("longitude") : User.getCurrent().getLongitude();
        city = User.getCurrent().City;

        if (!getResources().getConfiguration().locale.getCountry().equals("CN")) {
            try {
                setContentView(R.layout.go_to_google);
                googleFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_map);
                googleMap = googleFragment.getMap();
            } catch (Exception e) {
                googleMap = null;
            }
        }
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(true);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 12));
            googleMap.setOnCameraChangeListener(new MapCameraChangeListener(this));
        } else {
            // The Baidu SDK must be initialised before its MapView is inflated.
            SDKInitializer.initialize(getApplicationContext());
            setContentView(R.layout.go_to_bd);
            mapView = (MapView) findViewById(R.id.bd_MapView);
            baiduMap = mapView.getMap();
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(latitude, longitude)));
            baiduMap.setOnMapClickListener(new MapClickListener(this));
            baiduMap.setOnMapLongClickListener(new MapLongClickListener(this));
            baiduMap.setOnMapDoubleClickListener(new MapDoubleClickListener(this));
            baiduMap.setOnMapDrawFrameCallback(this);
        }

        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (city != null && !city.isEmpty()) {
            getSupportActionBar().setTitle(city);
        }
        scheduleMapUpdate();
    }

    /** Looks up the city under the centre mark a moment after the map stops moving. */
    final void scheduleMapUpdate() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new MapHandlerRunnable(this), 300);
    }

    /** Reads the point under the centre mark and asks for its city. */
    final void updateAddress() {
        if (baiduMap != null) {
            com.baidu.mapapi.model.LatLng target = baiduMap.getMapStatus().target;
            latitude = target.latitude;
            longitude = target.longitude;
        } else if (googleMap != null) {
            View view = googleFragment.getView();
            if (view == null || view.getWidth() == 0) {
                return;
            }
            LatLng centre = googleMap.getProjection().fromScreenLocation(new Point(view.getWidth() / 2, view.getHeight() / 2));
            latitude = centre.latitude;
            longitude = centre.longitude;
        }
        MyLocationListener.UpdateGoogleLocString(latitude, longitude, this);
    }

    @Override
    public void updateGoogleRA(String locality) {
        if (locality != null && !locality.isEmpty()) {
            city = locality;
            getSupportActionBar().setTitle(city);
        }
    }

    @Override
    public void updateGoogleSubRA(String address) {
    }

    @Override
    public void updateAddressList(List list) {
    }

    @Override
    public void onMapDrawFrame(MapStatus status) {
        scheduleMapUpdate();
    }

    @Override
    public void onMapRenderFrame(MapStatus status, int frame) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The choices in the order CityChoiceDialogListener reads them: 0 for now, 1 to stay, 2 back.
        String[] choices = {getString(R.string.go_to_tmp), getString(R.string.go_to_abi), getString(R.string.go_to_cal)};
        MenuItem item = menu.add(getString(R.string.goto_loc));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        item.setOnMenuItemClickListener(new CityMenuItemListener(this, choices));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();
    }
}
