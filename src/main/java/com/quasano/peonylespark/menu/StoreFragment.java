/*
 * Builds the VIP store screen. It shows the stored VIP level and expiry, fixed monthly prices and
 * five purchase buttons, then refreshes VIP status and expiry from the server. A purchase goes
 * from a click listener to requestPaymentUrl, then PaymentUrlResponseHandler, startAlipayPayment,
 * AliPayThread and finally paymentHandler. Those helper classes read and write the package-private
 * fields directly. onCreateView must run first, because the listeners and handlers use the views
 * it looks up.
 */
package com.quasano.peonylespark.menu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.TimeHelper;

public class StoreFragment extends com.actionbarsherlock.app.SherlockFragment {
	private View rootView;
	/**
	 * Product query strings are appended straight onto this path, so the request path becomes
	 * get_alipay_url?product_id=... .
	 */
	private String alipayUrlPath = "get_alipay_url";
	/**
	 * Set to 2–6 by the buy button clicked, or seeded with a positive stored level in
	 * onCreateView; StorePaymentHandler compares it with IsVip after a successful payment.
	 */
	int selectedVipLevel = 0;
	ProgressDialog progressDialog = null;
	/**
	 * Server timestamp from the payment URL response, 0 until one arrives; StorePaymentHandler
	 * passes it to PayResult when building a failure message.
	 */
	long serverTimestamp = 0;
	TextView vipLevelText, expiryDateText;
	ImageView vipImage;
	/**
	 * Expiry in seconds since the epoch, set by ExpiryDateResponseHandler.
	 */
	long expiryTimestamp = 0;
	/**
	 * Looked up in onCreateView, and must be assigned before bindPurchaseButtons dereferences it.
	 */
	private TextView buyButton;
	
	/**
	 * Handler() binds to the looper of the thread that constructs the fragment, so AliPayThread's
	 * result is handled on that thread.
	 */
	Handler paymentHandler = new StorePaymentHandler(this);

	/**
	 * VipStatusResponseHandler applies the reply to the level text and image.
	 */
	private void fetchOnlineStatus() {
		HttpClient.get("online", null,  new VipStatusResponseHandler(this));
	}

	/**
	 * ExpiryDateResponseHandler applies the reply to the expiry text and the User.
	 */
	private void fetchIdentifierList() {
		HttpClient.get("identifier_list", null,  new ExpiryDateResponseHandler(this));
	}

	/**
	 * Payment runs on a new thread because pay returns only when finished; this catch covers only
	 * failures to start the thread.
	 */
	void startAlipayPayment(String payInfo) {
		
			
			try {
				
				AliPayThread thread = new AliPayThread(this, payInfo);
				thread.start();

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getSherlockActivity(), "Failure calling remote service", Toast.LENGTH_SHORT).show();
			}
	}

	/**
	 * Buttons for 1, 3, 6, 12 and 24 months set levels 2, 3, 4, 5 and 6 before requesting a URL.
	 */
	public void bindPurchaseButtons(View parent) {
		

		buyButton.setOnClickListener(new OneMonthClickListener(this));
		
		
		View threeMonthBuy = parent.findViewById(R.id.btn_to_buy_3_months);
		threeMonthBuy.setOnClickListener(new ThreeMonthClickListener(this));
		
		View sixMonthBuy = parent.findViewById(R.id.btn_to_buy_6_months);
		sixMonthBuy .setOnClickListener(new SixMonthClickListener(this));
		
		View twelveMonthBuy = parent.findViewById(R.id.btn_to_buy_12_months);
		twelveMonthBuy.setOnClickListener(new TwelveMonthClickListener(this));
		
		View concentsMonthBuy = parent.findViewById(R.id.btn_to_buy_24_months);
		concentsMonthBuy.setOnClickListener(new TwentyFourMonthClickListener(this));

	}

	/**
	 * The dialog is indeterminate and cancelable, and PaymentUrlResponseHandler dismisses it once
	 * a URL arrives.
	 */
	protected void requestPaymentUrl(String params) {
		progressDialog = ProgressDialog.show(getSherlockActivity(), "", getString(R.string.loading_loading), true, true);

		HttpClient.get(alipayUrlPath + params, null,  new PaymentUrlResponseHandler(this));
	}

	/**
	 * Also starts the expiry request. Each price is a fixed monthly figure cut to at most four
	 * characters.
	 */
	public void showPriceLabels(View parent) {

		fetchIdentifierList();
		
		TextView oneMonthPrice = (TextView) parent.findViewById(R.id.txt_monthly_rate);
		String monthPriceString = String.valueOf(39.0);
		// Cut, not rounded: 22.666666666666668 becomes 22.6, while 39.0 has four characters and
		// stays as it is.
		monthPriceString = (monthPriceString.length() >= 5) ? monthPriceString.substring(0, 4) : monthPriceString;
		oneMonthPrice.setText(getString(R.string.price_rmb_symbol) + monthPriceString + getString(R.string.per_month));

		TextView threeMonthPrice = (TextView) parent.findViewById(R.id.txt_3_months_rate);
		monthPriceString = String.valueOf(22.666666666666668);
		monthPriceString = (monthPriceString.length() >= 5) ? monthPriceString.substring(0, 4) : monthPriceString;
		threeMonthPrice.setText(getString(R.string.price_rmb_symbol) + monthPriceString + getString(R.string.per_month));
				
		TextView sixMonthPrice = (TextView) parent.findViewById(R.id.txt_6_months_rate);
		monthPriceString = String.valueOf(19.0);
		monthPriceString = (monthPriceString.length() >= 5) ? monthPriceString.substring(0, 4) : monthPriceString;
		sixMonthPrice.setText(getString(R.string.price_rmb_symbol) + monthPriceString + getString(R.string.per_month));
	
		TextView twelveMonthPrice = (TextView) parent.findViewById(R.id.txt_12_months_rate);
		monthPriceString = String.valueOf(15.0);
		monthPriceString = (monthPriceString.length() >= 5) ? monthPriceString.substring(0, 4) : monthPriceString;
		twelveMonthPrice.setText(getString(R.string.price_rmb_symbol) + monthPriceString + getString(R.string.per_month));
		
		TextView twentyfourMonthPrice = (TextView) parent.findViewById(R.id.txt_24_months_rate);
		monthPriceString = String.valueOf(12.0);
		monthPriceString = (monthPriceString.length() >= 5) ? monthPriceString.substring(0, 4) : monthPriceString;
		twentyfourMonthPrice.setText(getString(R.string.price_rmb_symbol) + monthPriceString + getString(R.string.per_month));
				
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_store, container, false);

		
		
		vipImage = (ImageView) rootView.findViewById(R.id.img_current_vip);
		vipLevelText = (TextView) rootView.findViewById(R.id.vip_level);
		expiryDateText = (TextView) rootView.findViewById(R.id.expiry_date);
		// Only a positive stored level seeds selectedVipLevel and the text; otherwise the layout's
		// default text stays.
		if( User.getCurrent().IsVip > 0 ){
			this.selectedVipLevel = User.getCurrent().IsVip;
			this.vipLevelText.setText(getString(R.string.current_vip_level_desc) + " " + User.getCurrent().IsVip);
		}
		
		// ExpireDate is in seconds, so now is divided by 1000; a past or zero expiry leaves the
		// text unset.
		Long time = System.currentTimeMillis() / 1000;
		Long expiryTime = User.getCurrent().ExpireDate;
		if (expiryTime - time > 0) {
			this.expiryDateText.setText(TimeHelper.getDateTimeToString(User.getCurrent().ExpireDate * 1000));
		}
		
		vipImage.setImageResource(ImageHelper.storeGetVipImgRes(User.getCurrent().IsVip));
		this.showPriceLabels(rootView);
		this.fetchOnlineStatus();
		buyButton = (TextView) rootView.findViewById(R.id.btn_to_buy_1_month);
		this.bindPurchaseButtons(rootView);
		

		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Entry 5 of the main menu titles becomes the action bar title.
		String storeStr = this.getResources().getStringArray(R.array.main_menu_titles)[5];
		getSherlockActivity().getSupportActionBar().setTitle(storeStr);
	}
}
