/*
 * Lets the user pick a location for a new or edited group by panning a map under a fixed center
 * marker and choosing a nearby place name from a list. onCreate picks one map provider: Google
 * Maps outside CN when it loads, otherwise AMap, or Baidu where UIHelper.isArm32() is true. Map,
 * camera and touch callbacks call scheduleUpdate, which posts a DelayedUpdateTask leading to
 * updateLocation; that reads the coordinate under screenPoint, stores it as WGS-84 in
 * latitude/longitude, and starts a place lookup whose callbacks fill the PoiAdapter, with
 * Foursquare as fallback. The done menu item then forwards the choice to GroupNameDescActivity or,
 * in edit mode, posts it to the server.
 */
package com.quasano.peonylespark.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.activeandroid.util.Log;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.Google_RA_Listener;
import com.quasano.peonylespark.util.Gps;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.MyLocationListener;
import com.quasano.peonylespark.util.PositionUtil;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One class serves as the listener for AMap camera, load and POI callbacks, Baidu load, touch and
 * geocoder callbacks, and the Google address callbacks, so every provider reports back into the
 * same fields and adapter.
 */
public class LocationGroupActivity extends FlurryFragmentActivity implements AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, PoiSearch.OnPoiSearchListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapTouchListener,
        OnGetGeoCoderResultListener, Google_RA_Listener{

    private AMap aMap;
    private MapView mapView;
    /**
     * Only one of baiduMapView, mapView and googleMap is set up per launch; the lifecycle methods
     * null-check the first two for that reason.
     */
    private com.baidu.mapapi.map.MapView baiduMapView = null;
    BaiduMap baiduMap = null;
    private ImageView centerView = null;
    private GoogleMap googleMap;

    protected String city;
    protected String address;
    protected ProgressDialog progressDialog;

    /**
     * Holds the chosen point. Its coordinate system depends on the stage: onCreate may leave it
     * WGS-84, GCJ-02 or BD-09 for the selected provider, but each updateLocation branch rewrites
     * it as WGS-84 before it is sent anywhere.
     */
    protected double latitude = 0;
    protected double longitude = 0;

    private ListView listView;

    PoiAdapter adapter;

    private PoiSearch poiSearch;
    private PoiSearch.Query poiSearchQuery;
    private PoiResult poiResult; // poi返回的结果
    List poiNames;
    private List poiItems;// poi数据

    private List poiInfos;

    /**
     * Screen pixel under the center marker; each updateLocation projects this point, not the map
     * center, to a coordinate.
     */
    private Point screenPoint;

    long startTime = 0;
    private int type = 0;
    /**
     * True when the Google map could not be obtained, which sends both onCreate and updateLocation
     * down the AMap/Baidu path even outside CN.
     */
    private boolean mapFailed = false;
    private boolean editMode = false;
    private String groupId;
    private String location;
    private String countryCode;
    /**
     * Builds the launch intent for creating a group; type is passed on unchanged to
     * GroupNameDescActivity when the user confirms.
     */
    public static Intent createTypeIntent (Context context, int type) {
        Intent intent = new Intent(context, LocationGroupActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Builds the launch intent for editing; location is the current place name, which
     * submitGroupLocation compares against to skip an unchanged submit. No type extra is set, so
     * type reads as 0.
     */
    public static Intent createEditIntent (Context context, String location, String groupId) {
        Intent intent = new Intent(context, LocationGroupActivity.class);
        intent.putExtra("gid", groupId);
        intent.putExtra("location", location);
        intent.putExtra("is_edit", true);
        return intent;
    }

    Handler handler = new UpdateHandler(this);

    @Override
    public void onCameraChange(CameraPosition position) {
        scheduleUpdate();
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        scheduleUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.setUnifiedStatusBarStyle(this);
        // The device locale's country, not the user's position, decides the map provider.
        countryCode = getResources().getConfiguration().locale.getCountry();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        startTime = System.currentTimeMillis();
        latitude = User.getCurrent().getLatitude();
        longitude = User.getCurrent().getLongitude();
        poiInfos = new ArrayList<PoiInfo>();
        poiNames = new ArrayList<String>();

        screenPoint = new Point();

        // Runs before setContentView, so centerView is still null and screenPoint gets the
        // screen-size fallback until onWindowFocusChanged recomputes it from the laid-out marker.
        updateScreenPoint();

        type = getIntent().getIntExtra("type", 0);
        groupId = getIntent().getStringExtra("gid");
        location = getIntent().getStringExtra("location");
        editMode = getIntent().getBooleanExtra("is_edit", false);

        if (!countryCode.equals("CN")) {
            try {
                setContentView(R.layout.activity_group_location_google);
                centerView = (ImageView) findViewById(R.id.creation_center_view);
                googleMap = ((SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.fragment_map)).getMap();
                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                    // isValidLocation is only a range check, so a stored 0,0 passes and is kept;
                    // the default applies only to out-of-range values.
                    if (!isValidLocation()) {
                        // fall back to a default location
                        latitude = 34.054934998;
                        longitude = -118.2458496094;
                    }
                    // Google's map tiles here expect GCJ-02, so the WGS-84 user position is
                    // converted and the converted value replaces latitude/longitude.
                    Gps gps = PositionUtil.gps84_To_Gcj02(latitude, longitude);
                    latitude = gps.getWgLat();
                    longitude = gps.getWgLon();

                    com.google.android.gms.maps.model.LatLng latLng = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
                    googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                        @Override
                        public void onCameraChange(com.google.android.gms.maps.model.CameraPosition cameraPosition) {
                            scheduleUpdate();
                        }
                    });
                    mapFailed = false;
                } else {
                    mapFailed = true;
                }
            } catch (Exception e) {
                mapFailed = true;
            }
        }

        // Reached both in CN and when the Google setup above failed or threw; in the latter case
        // setContentView below replaces the Google layout.
        if (mapFailed || countryCode.equals("CN")) {
            if (!UIHelper.isArm32()) {
                setContentView(R.layout.activity_group_location);
                mapView = (MapView) findViewById(R.id.id_map);
                mapView.onCreate(savedInstanceState);

                aMap = mapView.getMap();
                UiSettings mUiSettings = aMap.getUiSettings();
                mUiSettings.setMyLocationButtonEnabled(false);
                mUiSettings.setScaleControlsEnabled(true);
                mUiSettings.setZoomControlsEnabled(true);
                centerView = (ImageView) findViewById(R.id.creation_center_view);

                if (!isValidLocation()) {
                    // fall back to a default location
                    latitude = 39.948080;
                    longitude = 116.326092;
                }
                // Unlike the Google branch, the GCJ-02 result is only used for the camera and
                // marker; latitude/longitude keep their WGS-84 values until updateLocation.
                Gps gps = PositionUtil.gps84_To_Gcj02(latitude, longitude);
                com.amap.api.maps2d.model.LatLng latlng = new com.amap.api.maps2d.model.LatLng(gps.getWgLat(), gps.getWgLon());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latlng);
                aMap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.changeLatLng(new com.amap.api.maps2d.model.LatLng(gps.getWgLat(), gps.getWgLon())));
                aMap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.zoomTo(18));
                aMap.addMarker(markerOptions);
                initPoiSearch();
                aMap.setOnMapLoadedListener(this);
                aMap.setOnCameraChangeListener(this);

            } else {
                // The Baidu SDK must be initialized before the layout holding its MapView is
                // inflated.
                SDKInitializer.initialize(getApplicationContext());
                setContentView(R.layout.activity_baidu_creation);
                baiduMapView = (com.baidu.mapapi.map.MapView) findViewById(R.id.baidu_map_view);
                centerView = (ImageView) findViewById(R.id.creation_center_view);
                baiduMap = baiduMapView.getMap();
                baiduMap.setMapType(1);
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
                baiduMap.setMapStatus(msu);
                baiduMap.setOnMapLoadedCallback(this);
                if (!isValidLocation()) {
                    // fall back to a default location
                    latitude = 39.948080;
                    longitude = 116.326092;
                } else {
                    // gps -> baidu
                    Log.e("LocationGroupActivityReal GPS " + latitude + "," + longitude);
                    // Baidu expects BD-09, so a valid GPS position is converted through the SDK;
                    // the default location is used as BD-09 directly without conversion.
                    LatLng latlng = PositionUtil.baiDuMapSdkGPS2BD09(new LatLng(latitude, longitude));
                    latitude = latlng.latitude;
                    longitude = latlng.longitude;
                }
                // Builds a nearby-POI option of 10 results within 2000 m around the BD-09
                // coordinates just set, and attaches NearbyPoiResultListener.
                searchBaiduPoi();
                LatLng currentLocation = new LatLng(latitude, longitude);
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(currentLocation));
                // Baidu has no single camera-change hook used here, so click, long-click,
                // double-click and every drawn or rendered frame all request a position refresh.
                baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        scheduleUpdate();
                    }

                    @Override
                    public boolean onMapPoiClick(MapPoi mapPoi) {
                        scheduleUpdate();
                        return false;
                    }
                });
                baiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
                    @Override
                    public void onMapLongClick(LatLng latLng) {
                        scheduleUpdate();
                    }
                });
                baiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
                    @Override
                    public void onMapDoubleClick(LatLng latLng) {
                        scheduleUpdate();
                    }
                });
                baiduMap.setOnMapDrawFrameCallback(new BaiduMap.OnMapDrawFrameCallback() {
                    @Override
                    public void onMapDrawFrame(MapStatus mapStatus) {
                        scheduleUpdate();
                    }

                    @Override
                    public void onMapRenderFrame(MapStatus mapStatus, int i) {
                        scheduleUpdate();
                    }
                });
            }
        }

        listView = (ListView)findViewById(R.id.select_location_list);
        adapter = new PoiAdapter(this, this);
        listView.setAdapter(adapter);
        // Selecting a row only records the position in the adapter; the place name is read from it
        // later when the done item is pressed.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

        UIHelper.setUnifiedStatusBarStyle(this);
    }

    /**
     * Searches AMap POIs within 2000 m of loc (GCJ-02), using the query built in initPoiSearch;
     * results arrive in onPoiSearched.
     */
    private void searchPoi (LatLonPoint loc) {
        PoiSearch.SearchBound bound = new PoiSearch.SearchBound(loc, 2000, true);
        poiSearch.setBound(bound);
        poiSearch.searchPOIAsyn();
    }

    private int pageNum = 0;
    private String venuesUrlFormat = "api.foursquare.com/v2/venues/search?client_id=%s&client_secret=%s&ll=%s,%s&v=20150312";
    private String foursquareClientId = "YOUR_FOURSQUARE_CLIENT_ID";
    private String foursquareClientSecret = "YOUR_FOURSQUARE_CLIENT_SECRET";
    /**
     * Sends the point as the ll parameter of a Foursquare venue search; the response is handled by
     * FoursquareResponseHandler. The URL format has no scheme, so HttpClient.getWithoutBasicURl
     * receives it as given.
     */
    private void fetchLocationFromFoursquare (Double lada, Double longa) {
        String realUrl = String.format(venuesUrlFormat, foursquareClientId, foursquareClientSecret,
                String.valueOf(lada), String.valueOf(longa));
        Log.e("getLocFrom4Square ll", String.valueOf(lada) + "," + String.valueOf(longa));
        HttpClient.getWithoutBasicURl(realUrl, null, new FoursquareResponseHandler(this));
    }

    private void searchBaiduPoi () {
        com.baidu.mapapi.search.poi.PoiSearch poiSearch = com.baidu.mapapi.search.poi.PoiSearch.newInstance();
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.location(new LatLng(latitude, longitude));
        option.pageCapacity(10);
        option.radius(2000);
        poiSearch.setOnGetPoiSearchResultListener(new NearbyPoiResultListener(this));
    }

    /**
     * Accepts any latitude in [-90, 90] and longitude in [-180, 180], inclusive; for example 91,10
     * fails and triggers the default location.
     */
    private boolean isValidLocation () {
        return latitude <= 90 && latitude >= -90 && longitude >= -180 && longitude <=180;
    }

    /**
     * 初始化POI搜索
     */
    private void initPoiSearch() {
        poiSearchQuery = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        poiSearchQuery.setPageSize(24);// 设置每页最多返回多少条poiItem
        poiSearchQuery.setPageNum(pageNum);// 设置查第一页
        poiSearchQuery.setLimitDiscount(false);
        poiSearchQuery.setLimitGroupbuy(false);
        poiSearch = new PoiSearch(this, poiSearchQuery);
        poiSearch.setOnPoiSearchListener(this);
    }

    /**
     * With the marker laid out at left 500 and top 300, the float steps give 501 and then 502, so
     * screenPoint becomes (502, 300): two pixels right of the marker's left edge at its top.
     * Without the marker, a 1080x1920 screen gives (540, 480).
     */
    private void updateScreenPoint () {
        if (centerView != null) {
            float leftX = (float)centerView.getLeft() + 1;
            float leftY = (float)centerView.getTop();
            screenPoint.x = (int)leftX + 1;
            screenPoint.y = (int)leftY;
        } else {
            screenPoint.x = UIHelper.getScreenWidth() / 2;
            screenPoint.y = UIHelper.getScreenHeight() / 4;
        }
        Log.e("point", screenPoint.toString());
    }

    /**
     * Runs from DelayedUpdateTask after each scheduled delay; which branch runs must match the
     * provider chosen in onCreate, since googleMap or aMap would be null otherwise.
     */
    final void updateLocation () {
        // countryCode can be null here if a delayed task arrives after a re-creation before
        // onCreate set it, so it is read again from the locale.
        if (countryCode == null) {
            countryCode = getResources().getConfiguration().locale.getCountry();
        }
        // the Google map is only shown when it loaded outside CN
        if (!mapFailed && !countryCode.equals("CN")) {
            com.google.android.gms.maps.model.LatLng latLng = googleMap.getProjection().fromScreenLocation(screenPoint);
            // The stored value is converted back to WGS-84, while the address lookup and
            // Foursquare receive the raw GCJ-02 map coordinates.
            Gps gps = PositionUtil.gcj_To_Gps84(latLng.latitude, latLng.longitude);
            latitude = gps.getWgLat();
            longitude = gps.getWgLon();
            MyLocationListener.UpdateGoogleLocString(latLng.latitude, latLng.longitude, this);
            fetchLocationFromFoursquare(latLng.latitude, latLng.longitude);
        } else {
            if (!UIHelper.isArm32()) {
                com.amap.api.maps2d.model.LatLng loc = aMap.getProjection().fromScreenLocation(screenPoint);
                Gps gps = PositionUtil.gcj_To_Gps84(loc.latitude, loc.longitude);
                latitude = gps.getWgLat();
                longitude = gps.getWgLon();
                // The POI search is given the unconverted GCJ-02 point because it runs against
                // AMap data.
                searchPoi(new LatLonPoint(loc.latitude, loc.longitude));
            } else {
                // The Baidu projection can be null before the map has loaded, and
                // fromScreenLocation can return null, so both are checked and the update is
                // skipped otherwise.
                if (baiduMap != null && baiduMap.getProjection() != null) {
                    LatLng loc = baiduMap.getProjection().fromScreenLocation(screenPoint);
                    if (loc != null) {
                        Gps gps = PositionUtil.bd09_To_Gps84(loc.latitude, loc.longitude);
                        latitude = gps.getWgLat();
                        longitude = gps.getWgLon();
                        Log.e("UpdateLoc_________lat:" + String.valueOf(latitude) + "long:" + String.valueOf(longitude));
                        // Reverse geocoding uses the BD-09 point; its result is expected in
                        // onGetReverseGeoCodeResult.
                        MyLocationListener.UpdateBaiduLocString(loc.latitude, loc.longitude, this);
                    }
                }
            }
        }
    }

    public void scheduleUpdate() {
        // read the map position again shortly after it moved
        postDelayedUpdate(100);
    }

    /**
     * Every call builds a main-thread Handler and posts a fresh DelayedUpdateTask, so each of
     * several rapid camera events produces its own later updateLocation call.
     */
    public void postDelayedUpdate(int millisecs) {
        Handler mainHandler = new Handler(this.getMainLooper());
        mainHandler.postDelayed(new DelayedUpdateTask(this), millisecs);
    }

    @Override
    public boolean onCreateOptionsMenu (com.actionbarsherlock.view.Menu menu) {
        getSupportMenuInflater().inflate(R.menu.location_group, menu);
        // In edit mode the done item is retitled so the same menu serves both creating and
        // editing.
        if (editMode) {
            menu.findItem(R.id.location_group_done).setTitle(getString(R.string.main_edit_complete));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baiduMapView != null) {
            baiduMapView.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
        }
    }

    /**
     * 反地理编码查询结果回调函数
     *
     * @param result 反地理编码查询结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result or any error code ends here, so the title, address and list keep their
        // previous values.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            // 详情看错误码
            Log.e("Result Error!");
            return;
        }
        searchBaiduPoi();
        city = result.getAddressDetail().city;
        // Concatenates district and street with no separator into the address field.
        address = result.getAddressDetail().district + result.getAddressDetail().street;
        getSupportActionBar().setTitle(city);

        // On success the reverse-geocode POI list replaces poiInfos and goes to the adapter; a
        // null list instead asks Foursquare for venues at the stored WGS-84 point.
        poiInfos = result.getPoiList();
        if(poiInfos != null) {
            adapter.setPoiInfos(poiInfos);
            for(PoiInfo poiInfo: (List<PoiInfo>) poiInfos) {
                Log.e(poiInfo.name);
            }
        } else {
            // no POIs: fall back to Foursquare
            fetchLocationFromFoursquare(latitude, longitude);
        }
    }

    /**
     * 获取google当前位置城市回调函数
     *
     * @param s 获取google当前位置城市结果
     */
    @Override
    public void updateGoogleRA(String s) {
        // Called with the city found by MyLocationListener.UpdateGoogleLocString, and shown as the
        // action bar title.
        city = s;
        getSupportActionBar().setTitle(city);
    }

    /**
     * 获取googleSub当前位置地址回调函数
     *
     * @param s 获取googleSub当前位置地址结果
     */
    @Override
    public void updateGoogleSubRA(String s) {
        address = s;
    }

    @Override
    public void updateAddressList(List list) {

    }

    @Override
    public void onMapLoaded() {
        Log.e("onMapLoaded", "onMapLoaded eeeeeeeeeeeeeeeeeeeeeeeee");
        postDelayedUpdate(1000);
    }

    @Override
    public boolean onOptionsItemSelected (com.actionbarsherlock.view.MenuItem item) {
        boolean handled = true;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.location_group_done: {
                // A place must be selected in the list; getSelectedPosition returning -1 shows a
                // toast instead.
                if (adapter != null && adapter.getSelectedPosition() != -1) {
                    if (editMode) {
                        // done. submit change to server.
                        submitGroupLocation();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        // x carries longitude and y latitude, both WGS-84 from the last
                        // updateLocation; submitGroupLocation uses the same mapping.
                        bundle.putDouble("x", longitude);
                        bundle.putDouble("y", latitude);
                        bundle.putString("location", adapter.getSelectedLocation());
                        startActivity(GroupNameDescActivity.createIntent(this, bundle));
                    }
                } else {
                    HttpClient.toastMsg(getString(R.string.nearby_unknown));
                }
                break;
            }
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    private void submitGroupLocation () {
        // Skips the request when the selected name equals the location passed in createEditIntent,
        // so an unchanged pick sends nothing and shows no dialog.
        if (location.equals(adapter.getSelectedLocation())) {
            return;
        }
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // The dialog is indeterminate and not cancelable; the progressDialog field keeps it
        // reachable for GroupPostResponseHandler.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.locaiton_editing), true, false);
        params.put("location", adapter.getSelectedLocation());
        params.put("x", String.valueOf(longitude));
        params.put("y", String.valueOf(latitude));
        params.put("gid", groupId);
        HttpClient.post("group", params, new GroupPostResponseHandler(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baiduMapView != null) {
            baiduMapView.onPause();
        }
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The name list is rebuilt on each callback; on a successful but empty result the adapter
        // is not updated and keeps the previous names.
        poiNames = new ArrayList<>();
        if (rCode == 0) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Results from a different query object are ignored, so only answers to
                // poiSearchQuery populate the list.
                if (result.getQuery().equals(poiSearchQuery)) {// 是否是同一条
                    poiResult = result;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        for(PoiItem poiItem: (List<PoiItem>)poiItems) {
                            poiNames.add(poiItem.getTitle());
                        }
                        adapter.setLocationNames(poiNames);
                    }

                }
            }
        } else {
            // Any nonzero rCode clears the list and falls back to Foursquare at the stored WGS-84
            // point.
            adapter.setLocationNames(poiNames);
            fetchLocationFromFoursquare(latitude, longitude);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (baiduMapView != null) {
            baiduMapView.onResume();
        }
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState (Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the AMap view needs its state saved into the bundle; it is restored through
        // mapView.onCreate(savedInstanceState).
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }


    @Override
    public void onTouch (MotionEvent event) {
        // Baidu touch events trigger a refresh like the other map movement callbacks.
        scheduleUpdate();
    }

    @Override
    public void onWindowFocusChanged (boolean hasFocus) {
        // Focus is gained after layout, when centerView has real bounds, so screenPoint is
        // recomputed here to sit on the marker rather than on the screen-size fallback.
        if (hasFocus) {
            updateScreenPoint();
        }
        super.onWindowFocusChanged(hasFocus);
    }
}
