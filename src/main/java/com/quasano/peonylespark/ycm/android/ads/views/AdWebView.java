/*
 * Hosts an ad page in a WebView and bridges it to native code. The constructor applies settings
 * (which also set sdkVersion), then creates MraidCommands, an AdMessageHandler and a JsonBridge
 * exposed to page script as "adchinasdk", then reads display metrics and probes sensors. Native
 * data reaches the page through javascript: URLs that call sdkDeviceInfo only when the page
 * defines it: sendSupportedSensors reports sensor support and injectDeviceInfo passes location, ad
 * and device identifiers. Ad lifecycle events go to a single AdLaunchListener. Attaching enables
 * the orientation listener; detaching disables it and unregisters sensors.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.OrientationEventListener;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quasano.peonylespark.ycm.android.ads.model.AdData;
import com.quasano.peonylespark.ycm.android.ads.config.AdConstants;
import com.quasano.peonylespark.ycm.android.ads.listeners.AdItstTrackListener;
import com.quasano.peonylespark.ycm.android.ads.listeners.AdLaunchListener;
import com.quasano.peonylespark.ycm.android.ads.listeners.AdTrackListener;
import com.quasano.peonylespark.ycm.android.ads.listeners.DismissListener;
import com.quasano.peonylespark.ycm.android.ads.mraid.AdEventMarker;
import com.quasano.peonylespark.ycm.android.ads.mraid.AdFeatureMarker;
import com.quasano.peonylespark.ycm.android.ads.mraid.DelayListener;
import com.quasano.peonylespark.ycm.android.ads.mraid.JsResultListener;
import com.quasano.peonylespark.ycm.android.ads.mraid.JsonBridge;
import com.quasano.peonylespark.ycm.android.ads.mraid.MraidCommands;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdLogger;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdUtils;
import com.quasano.peonylespark.ycm.android.ads.mraid2.PlacementType;
import com.quasano.peonylespark.ycm.android.ads.mraid2.ViewState;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class AdWebView extends WebView {

	int stateFlag;
	protected SensorManager sensorManager;
	
	protected Sensor linearAccelSensor;
	protected Sensor accelerometerSensor;
	protected Sensor gyroscopeSensor;
	protected Sensor magneticSensor;
	
	protected Sensor lightSensor;

	protected Sensor atmosphericTemperatureSensor;
	protected Sensor atmosphericPressureSensor;
	protected Sensor proximitySensor;

	private String cUrl;

	
	private AdData mData;
	private String mDownloadTrack;

	private AdFeatureMarker browserShareListener;
	private AdLaunchListener adLaunchListener;
	private JsonBridge javascriptInterface;
	private View.OnTouchListener touchListener;
	private AdEventMarker actionListener;
	MraidCommands mraidInterface;

	private AdMessageHandler messageHandler;

	/**
	 * Gate checked by loadUrlWhenReady; AdContentView clears it before each content load.
	 */
	protected boolean loaded = false;
	/**
	 * Parsed in configureSettings and left at 0 if parsing fails, which sends every version check
	 * in this class down its oldest-platform branch.
	 */
	protected int     sdkVersion = 0;

	PlacementType placementType = PlacementType.inline;
	/**
	 * Gates injectJavascript and the MRAID position and size updates in onSizeChanged.
	 */
	boolean supportsMraid       = false;
	/**
	 * unregisterSensors does nothing unless this is true, and clears it when done.
	 */
	private boolean sensorsRegistered = false;

	private boolean internalFlag = false;
	private boolean isTransparent = true;
	
	String latitude = null;
	String longitude = null;
	String pageStatus = "false";

	DismissListener otherWebLoadedListener;
	DismissListener webLoadedListener;
	/**
	 * Stays -1 until the constructor copies the configuration orientation.
	 */
	int orientation     = -1;


	protected float[] accelerometerValues = new float[3];
	protected float[] gyroscopeValues     = new float[3];
	protected float   proximityValue;
	protected float   pressureValue;

	protected int    sensorDelay = 0;
	protected int  sensorAccuracy;
	Object sensorLock            = new Object();

	protected float[] orientationValues = new float[3];
	protected float[] linearAccelValues = new float[3];
	protected float[] rotationMatrix    = new float[9];
	protected float   ambientTemperature;
	protected float   temperatureValue;

	Object temperatureLock = new Object();
	
	protected float[] magneticValues = new float[3];
	Object magneticLock = new Object();
	

	/**
	 * Eight %s slots, filled in order by sendSupportedSensors; 'ambienttemperature' is fixed at
	 * false.
	 */
	private String supportsJsTemplate =
			"{" +
            "'devicemotion':%s," +
            "'deviceorientation':%s," +
            "'temperature':%s," +
            "'ambienttemperature':false," +
            "'atmpressure':%s," +
            "'deviceproximity':%s," +
            "'devicelight':%s," +
            "'devicemagneticfield':%s," +
            "'blow':%s" +
            "}";


	/**
	 * Nine %f slots: acceleration, acceleration including gravity, then rotation rate as beta,
	 * gamma, alpha. Ending in void(0) makes the URL evaluate to undefined, so the page is not
	 * replaced.
	 */
	String motionJsTemplate =
			"javascript: " +
					"if (typeof sdkDeviceInfo != 'undefined') {" +
						"sdkDeviceInfo.fireEvent('devicemotion', {" +
							" type:'devicemotion'," +
							" acceleration: { x: %f, y: %f, z: %f }," +
							" accelerationIncludingGravity: { x: %f, y: %f, z: %f }," +
							" rotationRate: { beta: %f, gamma: %f, alpha: %f }" +
						" });" +
					"}void(0);";

	String orientationJsTemplate =
			"javascript: " +
					"if (typeof sdkDeviceInfo != 'undefined') {" +
						"sdkDeviceInfo.fireEvent('deviceorientation', {" +
							" type:'deviceorientation'," +
							"beta: %f," +
							" gamma: %f," +
							" alpha: %f})" +
					"}void(0);";

	String temperatureJsTemplate =
			"javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('temperature',{type:'temperature',f:'%f',c:'%f',k:'%f'})}";
	String pressureJsTemplate =
			"javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('atmpressure',{type:'atmpressure', value:'%f'})}";
	String proximityJsTemplate =
			"javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('deviceproximity',{type:'deviceproximity',value:'%s'})}";
	String lightJsTemplate =
			"javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('devicelight',{type:'devicelight',value:'%s',lightvalue:'%f'})}";
	String magneticJsTemplate =
			"javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.fireEvent('devicemagneticfield',{type:'devicemagneticfield',value:'%s',x:'%f',y:'%f',z:'%f'})}";
	
	/**
	 * hasAnySensor is the devicemotion flag; every flag here stays false on builds that
	 * isRealDevice rejects.
	 */
	boolean hasAnySensor        = false;
	boolean hasAccelerometer    = false;
	boolean hasTemperature      = false;
	boolean hasPressure         = false;
	boolean hasProximity        = false;
	boolean hasLight            = false;
	boolean hasMagnetic			= false;
	
	/**
	 * Holds 24 %s slots filled positionally by injectDeviceInfo. The outer sysV is fixed when this
	 * object is built; the nested sysV comes from the format arguments.
	 */
	String deviceInfoJsTemplate = "javascript:if(typeof sdkDeviceInfo !='undefined')sdkDeviceInfo.setSDKInfo({"
							+"display:'android',"
							+"sensor:1,"
							+"sysV:'"+ Build.VERSION.SDK_INT+"',"
							+"sdkV:'3.1.2',"
							+"lbs:'%s',"
							+"mpp:'%s',"
							+"sdkParam:{"
							+"sysV:'%s',"
							+"sensor:1,"
							+"sdkV:'%s',"
							+"display:'android',"
							+"lbs:{"
							+"lat:'%s',"
							+"lng:'%s',"
							+"dst:'%s',"
							+"},"
							+"adInfo:{"
							+"mid:'%s',"
							+"cid:'%s',"
							+"aid:'%s',"
							+"at:'%s',"
							+"mpp:'%s',"
							+"guid:'%s',"
							+"mpid:'%s'"
							+"},"
							+"deviceID:{"
							+"ut:'%s',"
							+"muid:'%s',"
							+"imei:'%s',"
							+"mac:'%s',"
							+"aaid:'%s'"
							+"},"
							+"deviceInfo:{"
							+"net:'%s',"
							+"bn:'%s',"
							+"mnc:'%s',"
							+"mn:'%s',"
							+"pad:'%s'"
                            +"}"
                            +"}"
							+"});";
	 
	 
	/**
	 * 各传感器的监听器
	 */
	SensorEventListener linearAccelListener  = new LinearAccelListener(this);
	/**
	 * Each listener is constructed with this view, and unregisterSensors detaches each one from
	 * its matching sensor.
	 */
	SensorEventListener accelerometerListener   = new AccelerometerListener(this);
	SensorEventListener gyroscopeListener       = new GyroscopeListener(this);
	SensorEventListener magneticListener       = new MagneticListener(this);
	SensorEventListener lightListener           = new LightSensorListener(this);
	SensorEventListener proximityListener       = new ProximityListener(this);
	SensorEventListener pressureListener        = new PressureListener(this);
	SensorEventListener temperatureListener     = new TemperatureSensorListener(this);


	protected Context context;
	private int[] screenLocation = {0,0};

	DisplayMetrics displayMetrics;


	/**
	 * configureSettings must run before initSensors because initSensors reads sdkVersion. The
	 * bridge wraps the message handler, so page calls on "adchinasdk" reach it.
	 */
	public AdWebView(Context context) {
		super(context);
		
		this.context = context;
		this.configureSettings();

		this.mraidInterface = new MraidCommands(context, this);
		this.messageHandler = new AdMessageHandler(context, this);
		this.javascriptInterface = new JsonBridge(this.messageHandler, context);

		this.addJavascriptInterface(javascriptInterface, "adchinasdk");

		
		displayMetrics = this.context.getResources().getDisplayMetrics();
		orientation = this.context.getResources().getConfiguration().orientation;

		initSensors();
	}

	/**
	 * Loads only when loaded and t are both true; otherwise the URL is dropped, not queued.
	 */
	final synchronized void loadUrlWhenReady(boolean t, String url) {
		if (loaded) {
			if (t) {
				this.loadUrl(url);
				return;
			}

		}
	}

	/**
	 * The result becomes the 'blow' flag in sendSupportedSensors.
	 */
	private boolean hasRecordAudioPermission() {
		String perm = "android.permission.RECORD_AUDIO";
		if (this.context.checkCallingOrSelfPermission(perm) == PackageManager.PERMISSION_GRANTED) {
			return true;
		} else {
			return false;
		}
	}

	private OrientationEventListener orientationListener;
	private DelayListener orientationChangeListener;

	/**
	 * Created once and reused; enabled on attach and disabled on detach.
	 */
	private void enableOrientationListener(){
		if (orientationListener == null) {
			orientationListener = new WebOrientationListener(this, context);
		}
		orientationListener.enable();
	}

	private void disableOrientationListener(){
		if (orientationListener != null) {
			orientationListener.disable();
		}
	}

	/**
	 * Each notify method forwards one event to the AdLaunchListener and does nothing when none is
	 * set.
	 */
	public void notifyLaunch() {
		if (this.adLaunchListener != null) {
			this.adLaunchListener.onLaunch();
		}
	}
	
	
	/**
	 * Forwards to the DelayListener from setAdOrientationChangeListener; with none set this is a
	 * no-op.
	 */
	public void notifyOrientationChanged(int orientation) {
		if (this.orientationChangeListener != null) {
			this.orientationChangeListener.onDelay(orientation);
		}
	}

	/**
	 * Does nothing but log unless supportsMraid is set; exceptions are logged, not thrown.
	 */
	public void injectJavascript(String js) {
		try {
			if (this.supportsMraid) {
				this.loadUrl("javascript:"+js);
			} else {
				AdLogger.logError("injectJavascript disabled, skipping");
			}
		} catch(Exception e) {
			AdLogger.logError("injectJavascript - exception " + e.getMessage());
		}
	}
	
	public void setLocationInfo(String latitude,String longitude,String pageStatus)
	{
		this.latitude = latitude;
		this.longitude = longitude;
		this.pageStatus = pageStatus;
	}

	public void notifyTrack() {
		if (this.adLaunchListener != null) {
			this.adLaunchListener.onTrack();
		}
	}

	public void notifyClick() {
		if (this.adLaunchListener != null) {
			this.adLaunchListener.onClick();
		}
	}

	public void notifyClose() {
		if (this.adLaunchListener != null) {
			this.adLaunchListener.onClose();
		}
	}

	public void notifyShow() {
		if (this.adLaunchListener != null) {
			this.adLaunchListener.onShow();
		}
	}

	public void notifyFinish() {
		if (this.adLaunchListener != null) {
			this.adLaunchListener.onFinish();
		}
	}

	public boolean isTransparent() {
		return isTransparent;
	}

	public AdLaunchListener getAdLaunchListener() {
		return adLaunchListener;
	}

	public AdFeatureMarker getBrowserShareListener() {
		return browserShareListener;
	}

	public JsonBridge getJavascriptInterface() {
		return javascriptInterface;
	}

	public View.OnTouchListener getL() {
		return touchListener;
	}

	public AdMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public MraidCommands getMraidInterface() {
		return mraidInterface;
	}

	public PlacementType getPlacementType() {
		return placementType;
	}
	
	public String getcUrl() {
		return cUrl;
	}

	public AdData getmData() {
		return mData;
	}

	public String getmDownloadTrack() {
		return mDownloadTrack;
	}

	protected void configureSettings() {
		try {
			// Build.VERSION.SDK is the string form of the API level.
			this.sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		this.getSettings().setJavaScriptEnabled(true);
		this.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Uses cached resources even when they are stale and goes to the network only on a cache
		// miss.
		this.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		this.getSettings().setDefaultTextEncodingName("utf-8");
		this.getSettings().setSupportZoom(false);
		
		// Below 19, wide viewport is off and AdContentView sets the initial scale instead; from 19
		// on, the page viewport and overview mode fit the content.
		if(this.sdkVersion<19)
		{
			this.getSettings().setUseWideViewPort(false);
		}
		else{
			this.getSettings().setUseWideViewPort(true);
		}
		this.getSettings().setLoadWithOverviewMode(true); 
		
		this.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		this.setHorizontalScrollBarEnabled(false);
		this.setVerticalScrollBarEnabled(false);
		this.getSettings().setAllowFileAccess(false);
		this.getSettings().setAllowFileAccess(false);
		this.getSettings().setDomStorageEnabled(true);
		this.getSettings().setGeolocationEnabled(true);
		this.getSettings().setDatabaseEnabled(true);
		
		this.setScrollbarFadingEnabled(true);

		// Looks up setPluginState and PluginState.OFF reflectively to turn plugins off; any
		// failure is printed and the other settings still stand.
		if (this.sdkVersion >= 8) {
			try {
				// 通过反射关闭插件
				Class webSettings = this.getSettings().getClass();
				Class psClass = webSettings.getClassLoader().loadClass(
						"android.webkit.WebSettings$PluginState");
				Method _pluginState = webSettings.getMethod("setPluginState",
						new Class[] { psClass });
				Object e = psClass.getField("OFF").get(psClass);
				_pluginState.invoke(this.getSettings(), new Object[] { e });
			} catch (Exception e) {  
				e.printStackTrace();
			}
		}
	}

	protected void initSensors() {

		// The clients are installed even on builds where sensor probing is skipped.
		this.setWebChromeClient(new AdWebChromeClient(this));
		this.setWebViewClient(new ViewClient(this));

		// On builds rejected here, sensorManager stays null and all sensor fields stay null.
		if (this.isRealDevice()) {
			this.sensorManager = (SensorManager) this.context
					.getSystemService(Context.SENSOR_SERVICE);
			// Reads the TYPE_LINEAR_ACCELERATION constant and calls getDefaultSensor reflectively;
			// any failure leaves linearAccelSensor null.
			if (this.sdkVersion >= 9) {
				try {
					Method getSensor = this.sensorManager.getClass().getMethod(
							"getDefaultSensor", new Class[] { Integer.TYPE });
					Field f = Sensor.class.getField("TYPE_LINEAR_ACCELERATION");
					int type = f.getInt(Sensor.class);
					this.linearAccelSensor = (Sensor) getSensor.invoke(
							this.sensorManager, new Object[] { Integer
									.valueOf(type) });
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			this.accelerometerSensor = this.sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			this.gyroscopeSensor = this.sensorManager
					.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
			this.magneticSensor = this.sensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
			this.lightSensor = this.sensorManager
					.getDefaultSensor(Sensor.TYPE_LIGHT);
			this.atmosphericPressureSensor = this.sensorManager
					.getDefaultSensor(Sensor.TYPE_PRESSURE);
			this.proximitySensor = this.sensorManager
					.getDefaultSensor(Sensor.TYPE_PROXIMITY);
			this.atmosphericTemperatureSensor = this.sensorManager
					.getDefaultSensor(Sensor.TYPE_TEMPERATURE);

			// Any one of linear acceleration, accelerometer or gyroscope marks devicemotion as
			// supported; each later flag mirrors a single sensor.
			if (this.linearAccelSensor == null
					&& this.accelerometerSensor == null
					&& this.gyroscopeSensor == null) {
				this.hasAnySensor = false;
			} else {
				this.hasAnySensor = true;
			}

			if (this.accelerometerSensor != null) {
				this.hasAccelerometer = true;
			} else {
				this.hasAccelerometer = false;
			}
			
			if (this.magneticSensor != null) {
				this.hasMagnetic = true;
			} else {
				this.hasMagnetic = false;
			}

			if (this.atmosphericTemperatureSensor != null) {
				this.hasTemperature = true;
			} else {
				this.hasTemperature = false;
			}

			if (this.lightSensor != null) {
				this.hasLight = true;
			} else {
				this.hasLight = false;
			}

			if (this.atmosphericPressureSensor != null) {
				this.hasPressure = true;
			} else {
				this.hasPressure = false;
			}

			if (this.proximitySensor != null) {
				this.hasProximity = true;
			} else {
				this.hasProximity = false;
			}

		}
	}

	/**
	 * Returns false when MODEL or PRODUCT equals "sdk" or DEVICE equals "generic".
	 */
	public boolean isRealDevice() {
		return !"sdk".equals(Build.MODEL) && !"sdk".equals(Build.PRODUCT)
				&& !"generic".equals(Build.DEVICE);
	}

	/**
	 * Argument order must match the template slots: motion, orientation (from the accelerometer),
	 * temperature, pressure, proximity, light, magnetic, then audio permission as 'blow'.
	 */
	public void sendSupportedSensors() {
		String sensorJs = String.format(this.supportsJsTemplate,
				new Object[] {
						String.valueOf(this.hasAnySensor), 
						String.valueOf(this.hasAccelerometer),
						String.valueOf(this.hasTemperature),
						String.valueOf(this.hasPressure),
						String.valueOf(this.hasProximity),
						String.valueOf(this.hasLight),
						String.valueOf(this.hasMagnetic),
						String.valueOf(this.hasRecordAudioPermission())
				});
		
		AdLogger.logDebug("sensor js ="+sensorJs);
		// Unlike injectJavascript, this load is not gated by supportsMraid.
		loadUrl("javascript:if(typeof sdkDeviceInfo !='undefined'){sdkDeviceInfo.setSupports(" + 
				sensorJs + ");}");
	}

	/**
	 * Each listener is unregistered only when both it and its sensor exist.
	 */
	public void unregisterSensors() {
		if (this.sensorsRegistered) {
			AdLogger.logDebug("webview unregisterSensor");

			if (this.linearAccelListener != null
					&& this.linearAccelSensor != null) {
				this.sensorManager.unregisterListener(linearAccelListener,
						this.linearAccelSensor);
			}

			if (this.accelerometerListener != null
					&& this.accelerometerSensor != null) {
				this.sensorManager.unregisterListener(accelerometerListener,
						this.accelerometerSensor);
			}

			if (this.gyroscopeListener != null
					&& this.gyroscopeSensor != null) {
				this.sensorManager.unregisterListener(gyroscopeListener,
						this.gyroscopeSensor);
			}

			if (this.magneticListener != null
					&& this.magneticSensor != null) {
				this.sensorManager.unregisterListener(magneticListener,
						this.magneticSensor);
			}

			if (this.lightListener != null && this.lightSensor != null) {
				this.sensorManager.unregisterListener(lightListener,
						this.lightSensor);
			}

			if (this.proximityListener != null && this.proximitySensor != null) 
			{
				this.sensorManager.unregisterListener(proximityListener,
						this.proximitySensor);
			}

			if (this.temperatureListener != null
					&& this.atmosphericTemperatureSensor != null) {
				this.sensorManager.unregisterListener(temperatureListener,
						this.atmosphericTemperatureSensor);
			}

			if (this.pressureListener != null
					&& this.atmosphericPressureSensor != null) {
				this.sensorManager.unregisterListener(pressureListener,
						this.atmosphericPressureSensor);
			}

			this.sensorsRegistered = false;
		}
	}


	/**
	 * Builds the sdkDeviceInfo.setSDKInfo call and loads it. mData must already be set; otherwise,
	 * or on any encoding error, the exception is printed and nothing is loaded.
	 */
	synchronized public void injectDeviceInfo()
	{

		try{

			// Defaults come from AdConstants.ratio and AdConstants.threshold and are replaced by
			// mData's coordinates only when those are non-empty.
			String latitude = String.valueOf(AdConstants.ratio);
			String longitude = String.valueOf(AdConstants.threshold);

			if(!TextUtils.isEmpty(mData.getLatitude())){
				latitude = mData.getLatitude();
			}

			if(!TextUtils.isEmpty(mData.getLongitude())){
				longitude = mData.getLongitude();
			}

			// Example: lat 31.2, lng 121.5 and distance 300 give "lat=31.2&lng=121.5&dfn=300".
			String lbs = "lat="+latitude+"&lng="+longitude+"&dfn="+ mData.getDistance();

			String mac = AdUtils.getWifiMacAddress(context);
			String imei = AdUtils.getImei(context);
			String aaid = AdUtils.getAndroidId(context);

			mac = URLEncoder.encode(mac, "utf-8");
			imei = URLEncoder.encode(imei, "utf-8");
			aaid = URLEncoder.encode(aaid, "utf-8");


			String muid;
			String muidType = "mac";

			// Chooses mac, then imei if mac is empty. The imei check runs last and overrides both,
			// so an empty imei gives type "aaid" even when a mac exists.
			if(TextUtils.isEmpty(mac))
			{
				muidType = "imei";
				muid = imei;
			}
			else
			{
				muid = mac;
			}
			// 没有 imei 时改用 aaid
			if(TextUtils.isEmpty(imei))
			{
				muidType = "aaid";
				muid = aaid;
			}

			// Fills the template's 24 slots in order; at and mpid are fixed at "1" and "100", and
			// brand and model lose their spaces before encoding.
			String newJs = String.format(deviceInfoJsTemplate,lbs,mData.getMpp(),Build.VERSION.SDK_INT,"3.1.2",latitude,longitude, mData.getDistance(),mData.getMid(),
					mData.getCid(), mData.getAid(),"1", mData.getMpp(), mData.getGuid(),"100",muidType,muid,imei,mac,aaid,
					URLEncoder.encode(AdUtils.getNetworkType(context), "utf-8"),URLEncoder.encode(android.os.Build.BRAND.replaceAll(" ", ""), "utf-8"),URLEncoder.encode(AdUtils.getMnc(context), "utf-8"),URLEncoder.encode(android.os.Build.MODEL.replaceAll(" ", ""), "utf-8"), mData.getPad());

			this.loadUrl(newJs);
			AdLogger.logDebug("js="+newJs);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}



	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
        enableOrientationListener();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

        // Detaching stops orientation events; sensor listeners are released next.
        disableOrientationListener();

		this.unregisterSensors();
	}

	@Override
	protected void onSizeChanged(int w, int h, int ow, int oh) {
		AdLogger.logDebug("adwebview onsizeChanged new w,h="+w + ","+h);

		// Only for MRAID ads: the screen position and new size go to MraidCommands, and a
		// size-change event fires only in the expanded or resized state.
		if(supportsMraid){
		int[] location = {0,0};
		getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];

		if (this.mraidInterface != null) {
			this.mraidInterface.setCurrentPosition(x, y, w, h);
		}

		if (this.mraidInterface.getState() == ViewState.expanded 
				|| this.mraidInterface.getState() == ViewState.resized) {
			AdLogger.logDebug("mraid.fireSizeChangeEvent wh="+w + ","+h);

			mraidInterface.fireSizeChange(w, h);
		}
		
		}
		// super runs for every ad, MRAID or not.
		super.onSizeChanged(w, h, ow, oh);
	}
	
	public void reset() {
		if (this.mraidInterface != null) {
			// Puts the MRAID state back to loading; this does nothing when mraidInterface is null.
			this.mraidInterface.changeState(ViewState.loading);
		}
	}

	public void setAdBannerLaunchListener(AdLaunchListener l) {

		this.adLaunchListener = l;
	}

	public void setAdBannerTrackListener(AdTrackListener l) {

		// The track listener is held by the message handler, not by this view.
		if (this.messageHandler != null) {
			this.messageHandler.setAdListener(l);
		}
	}

	public void setAdItstTrackListener(AdItstTrackListener l) {

		if (this.messageHandler != null) {
			this.messageHandler.setSecondAdListener(l);
		}

	}

	public void setAdOrientationChangeListener(DelayListener l) {
		this.orientationChangeListener = l;
	}

	public void setAdOtherWebLoadedListener(DismissListener l) {

		this.otherWebLoadedListener = l;

	}

	public void setAdWebLoadedListener(DismissListener l) {

		this.webLoadedListener = l;

	}

	public void setAdWebOldSdkListener(JsResultListener l) {

		// Set on the JsonBridge, so it applies to calls coming from page script.
		if (this.javascriptInterface != null) {
			this.javascriptInterface.setListener(l);
		}

	}

	public void setIsTransparent(boolean isTransparent) {
		this.isTransparent = isTransparent;
	}

	public void setIssupportMraid(boolean support) {
		this.supportsMraid = support;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	public void setOnActionListener(AdEventMarker l) {

		this.actionListener = l;
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener l) {

		// Only non-null listeners are remembered for getL, but null still reaches super, so after
		// clearing, getL still returns the earlier listener.
		if (l != null) {
			this.touchListener = l;
		}

		super.setOnTouchListener(l);
	}

	public void setPlacementType(PlacementType placementType) {
		this.placementType = placementType;
	}

	public void setcUrl(String cUrl) {
		this.cUrl = cUrl;
	}

	public void setmData(AdData mData) {
		this.mData = mData;
	}

	public void setmDownloadTrack(String mDownloadTrack) {
		this.mDownloadTrack = mDownloadTrack;
	}

}
