/*
 * Sets up app-wide services when the process starts and gives static access to the application and
 * to one shared otto Bus. onCreate first stores the instance and installs the crash handler. It
 * then creates the notification channel and starts Flurry, derives the device id, and configures
 * the image loader. After that it starts the ActiveAndroid database, ShareSDK, location and the
 * SMS SDK. onTerminate closes the database and stops location updates.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.sharesdk.framework.ShareSDK;
import cn.smssdk.SMSSDK;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.app.Application;
import com.amap.api.location.LocationManagerProxy;
import com.flurry.android.FlurryAgent;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.grid.HomeFragment;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public class ShareApplication extends Application {
	/**
	 * Set in onCreate, so getInstance returns null until the application has been created.
	 */
	private static ShareApplication instance;
	private static Bus bus;

	public static ShareApplication getInstance() {
		return instance;
	}

	/**
	 * The bus is created on the first call, and every later call returns that same bus.
	 */
	public static Bus getSingleBus() {

        // The screens register in onStart and unregister in onDestroy, so one may register again after a stop;
        // otto 1.3.8 throws on a second register (and on unregistering twice): each object counts once.
        if (bus == null)
            bus = new Bus(ThreadEnforcer.ANY) {
                // The weak keys let a screen that has been garbage collected leave the set without
                // being unregistered. The synchronized methods keep each set check and its bus
                // call together.
                private final Set<Object> registered = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

                @Override
                public synchronized void register(Object object) {
                    if (registered.add(object))
                        super.register(object);
                }

                @Override
                public synchronized void unregister(Object object) {
                    if (registered.remove(object))
                        super.unregister(object);
                }
            };

        return bus;
    }

    private void getDeviceID()
    {

        String szImei,szImsi;
        TelephonyManager TelephonyMgr = (TelephonyManager)this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (TelephonyMgr != null) {
            // The "" + prefix turns a null result into the text "null", so hashCode below cannot
            // throw.
            szImei = "" + TelephonyMgr.getDeviceId();
            szImsi= "" + TelephonyMgr.getSimSerialNumber();
        } else {
            szImei = "";
            szImsi= "";
        }
        String m_szAndroidID = "" + Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The Android ID hash becomes the high 64 bits. The low 64 bits are the IMEI hash shifted
        // left by 32, combined by OR with the SIM serial hash.
        UUID deviceUuid = new UUID((long)(m_szAndroidID).hashCode(), ((long)szImei.hashCode() << 32) | (szImsi.hashCode()) );
        String uniqueId = deviceUuid.toString();
        // Passes the UUID text bytes to HttpClient.toSHA1 and stores the result in a static field,
        // where other code can read it.
        HttpClient.device_id =  HttpClient.toSHA1(uniqueId.getBytes());

    }

    private MyLocationListener listener = null;

    private void initLocation(){
        // Uses live location only when isAbiding is false. Otherwise it builds a Location from the
        // user's stored coordinates and puts it straight into HomeFragment.lastLocation.
        if(!User.getCurrent().isAbiding){
            getGaodeLocaiton();
        }else{
            Location location = new Location("location");
            location.setLatitude(User.getCurrent().getLatitude());
            location.setLongitude(User.getCurrent().getLongitude());
            HomeFragment.lastLocation = location;
        }
    }

    private LocationManagerProxy mLocationManagerProxy;
    public void getGaodeLocaiton() {
        // The proxy and its listener are created once. Later calls reuse both and only request
        // updates again.
        if(mLocationManagerProxy == null){
            mLocationManagerProxy = LocationManagerProxy.getInstance(this);
            listener = new MyLocationListener(mLocationManagerProxy);
            mLocationManagerProxy.setGpsEnable(true);
        }
        // request location updates every 10 seconds or 10 meters
        mLocationManagerProxy.requestLocationData("lbs",10*1000L,10.0F,    listener);

    }

	/** The channel the app's notifications are posted on. */
	public static final String NOTIFICATION_CHANNEL = "messages";

	@Override
	public void onCreate() {
        super.onCreate();
        // Set before any other setup, so code run during this method can already reach the
        // instance.
        instance = this;
		// Installed before the third-party setup, so an exception thrown by a later step reaches
		// CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        // Android 8 and later show a notification only on a channel
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            ((android.app.NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new android.app.NotificationChannel(NOTIFICATION_CHANNEL, getString(R.string.app_name),
                            android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }

        //Flurry
        FlurryAgent.setLogEnabled(false);
        // init flurry
        FlurryAgent.init(ShareApplication.this, getString(R.string.flurry_apikey));

		//1.获得IMEI号

		getDeviceID();

		//2.setImageLoader

		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.drawable.ic_launcher)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // RGB_565 stores 2 bytes per pixel instead of 4, and the memory cache is capped at 4 *
        // 1024 * 1024 = 4194304 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
		 .memoryCacheSizePercentage(20)
         .threadPoolSize(4)
		 .defaultDisplayImageOptions(defaultOptions)
         .memoryCache(new UsingFreqLimitedMemoryCache(4 * 1024 * 1024)) // 4 Mb
		 .build();
		// Must run before any image is displayed through ImageLoader.
		ImageLoader.getInstance().init(config);

		//3.初始化数据库
        ActiveAndroid.initialize(this,false);

        //4.share sdk init
        ShareSDK.initSDK(this);

        // Runs after ActiveAndroid.initialize, and it reads User.getCurrent.
        initLocation();
        //5.SMS SDK Init
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");


	}

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated processes, never on production devices, so
        // this cleanup does not run on a real phone.
        ActiveAndroid.dispose();

        if (mLocationManagerProxy != null) {
            // Removes the listener before destroy, and clears the proxy so getGaodeLocaiton would
            // create a new one.
            mLocationManagerProxy.removeUpdates(this.listener);
            mLocationManagerProxy.destroy();
            mLocationManagerProxy = null;
        }
        super.onTerminate();
    }


}
