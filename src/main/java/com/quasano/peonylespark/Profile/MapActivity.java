package com.quasano.peonylespark.Profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

/**
 * Shows one location. Outside China it uses Google Maps. In China, or whenever no Google map could
 * be obtained, it uses Baidu Maps.
 */
public class MapActivity extends FlurryFragmentActivity {

	public static Intent newIntent(Context c, double latitude, double longitude, String nickname, String distance) {
		Intent i = newIntent(c, latitude, longitude, nickname, distance, false);
		return i;
	}
	/**
	 * needSend decides whether a Send action appears in the options menu. The shorter overload
	 * always passes false.
	 */
	public static Intent newIntent(Context c, double latitude, double longitude, String nickname, String distance, boolean needSend) {
		Intent i = new Intent(c, MapActivity.class);
		i.putExtra("latitude", latitude);
		i.putExtra("longitude", longitude);
		i.putExtra("nickName", nickname);
		i.putExtra("distance", distance);
		i.putExtra("needSend", needSend);
		return i;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        Bundle b = getIntent().getExtras();
        
        // The map provider is chosen from the device locale's country, not from where the user
        // actually is.
        country = this.getResources().getConfiguration().locale.getCountry();
    	
    	
        // Any missing extra keeps its field default: 0 for the coordinates and null for the title
        // and snippet.
        if (b != null) {
            if(b.containsKey("nickName")) {
            	nickName = b.getString("nickName");
            }
            if(b.containsKey("distance")) {
            	distance = b.getString("distance");
            }
            if(b.containsKey("longitude")) {
            	longitude = b.getDouble("longitude");
            }
            if(b.containsKey("latitude")) {
            	latitude = b.getDouble("latitude");
            }
            if(b.containsKey("needSend")) {
            	needSend = b.getBoolean("needSend");
            }
        }    	
    	
        // This stays false unless a Google map was actually obtained, and false routes to the
        // Baidu branch below.
        boolean useGoogle = false;
        if (!country.equals("CN"))
        {
        	try {
			setContentView(R.layout.map_view);
			SupportMapFragment map = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.google_map); 
			GoogleMap gmap = map.getMap(); 
			// A null map, or any exception in this block, leaves useGoogle false, so the Baidu
			// layout replaces this one.
			if (gmap != null) {
				gmap.setMyLocationEnabled(true);
                // The camera and marker are set only when a longitude extra exists; latitude is
                // not checked separately.
                if (b != null && b.containsKey("longitude")) {
                	LatLng location = new LatLng(latitude, longitude);
                	// Zoom level 13 here, while the Baidu branch uses 12.
                	CameraUpdate update = CameraUpdateFactory.newLatLngZoom (location, 13);
                	gmap.moveCamera(update);
                	gmap.addMarker(new MarkerOptions().title(nickName).snippet(distance).position(location));
				}
                useGoogle = true;
			}
			} catch (Exception e) {
				// Google Maps unavailable: fall back to the Baidu map below
			}
        }
        
        // This reads as "China, or Google failed". Calling setContentView again replaces the
        // Google layout.
        if (country.equals("CN") || (!country.equals("CN") && useGoogle == false)) {
    		// The Baidu SDK has to be initialised before a layout containing its MapView is
    		// inflated.
    		SDKInitializer.initialize(getApplicationContext());
    		setContentView(R.layout.map_view_baidu);
    		mapView = (MapView) findViewById(R.id.bmapView);
    		baiduMap = mapView.getMap();
    		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
    		// Zoom is applied first and the centre afterwards, so the view ends up at zoom 12 on
    		// the given point.
    		MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(12);
    		baiduMap.setMapStatus(update);
            if (b != null && b.containsKey("longitude")) {
            	com.baidu.mapapi.model.LatLng location = new com.baidu.mapapi.model.LatLng(latitude, longitude);
                MapStatusUpdate msUpdate = MapStatusUpdateFactory.newLatLng(location);
                baiduMap.setMapStatus(msUpdate);
                BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_markf);
            	com.baidu.mapapi.map.MarkerOptions option = new com.baidu.mapapi.map.MarkerOptions().position(location).icon(bd);
            	baiduMap.addOverlay(option);
			}
    	}

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        UIHelper.setUnifiedStatusBarStyle(this);
        if (nickName != null) {
        	getSupportActionBar().setTitle(nickName);
        }
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // The Send item exists only when the activity was launched with needSend set to true.
        if(needSend) {
        	MenuItem sendItem = menu.addSubMenu(R.string.send).getItem();
            sendItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            sendItem.setOnMenuItemClickListener(new MapMenuItemListener(this));
        }

        return true;
    }
	
	@Override
	protected void onDestroy() {
		// mapView is assigned only in the Baidu branch. On the Google path it stays null, so these
		// lifecycle forwards do nothing.
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		super.onDestroy();
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            	finish();
            	return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
	
	@Override
	protected void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}
	@Override
	protected void onResume() {
		if (mapView != null) {
			mapView.onResume();
		}
		super.onResume();
	}
//-- Variables and Properties ......................................
    private BaiduMap baiduMap;
    private MapView mapView = null;
    private double latitude = 0;
    private double longitude = 0;
    private boolean needSend;
    private String nickName = null;
    private String distance = null;
    private String country;
}
