/*
 * Lets the signed-in user view and edit their profile, both as a step of sign-up and later as a
 * plain edit screen. onCreate picks metric or imperial units, fills the shared option caches,
 * binds the views and click listeners, and then calls populateFields to copy the current User into
 * the views and the index fields. Picker dialogs built by buildBirthdayDialog, buildViewDialog and
 * createWheelView change those fields. onSaveClicked validates the input and submitProfile posts
 * every field in one request. Choosing an avatar goes through onActivityResult and PhotoUploader,
 * then uploadAvatar posts the file on its own request.
 */
package com.quasano.peonylespark.start;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.makeramen.segmented.SegmentedRadioGroup;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.CustomBackKeyActivity;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PhotoUploader;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.WheelViewAdapter;

public class EditProfileActivity extends CustomBackKeyActivity {

	/**
	 * Option caches are static, so they are built once per process and reused by every instance;
	 * each stays null until loadOptionLists or an ensure method fills it.
	 */
	static List<Integer> weightKgOptions = null;
	static List<Integer> weightLbsOptions = null;

	static List<Integer> heightCmOptions = null;
	static String[] heightImperialOptions = null;

	static String[] ethnicityOptions = null;
	static String[] favoriteOptions = null;
	static String[] marriageOptions = null;
	static String[] bloodOptions = null;
	static String[] roleOptions = null;

	private ImageView avatarView = null;
	private TextView descriptionCountView = null;
	TextView birthView = null;
	TextView favoriteView = null;
	TextView ethnicityView = null;
	TextView marriageView = null;
	EditText nicknameEdit = null;
	EditText descriptionEdit = null;
	TextView weightView;
	TextView heightView;
	TextView roleView;
	TextView bloodView;

	private SegmentedRadioGroup roleGroup;

	/**
	 * Server role code: 0, 1 or 2, mapped to the segmented buttons by readRoleSelection and
	 * updateRoleSelection.
	 */
	int roleIndex = 0;
	/**
	 * Greater than zero when the screen opens as a sign-up step; this forces an avatar, skips
	 * is_modify and changes the title and save label.
	 */
	int fromRegister = 0;
	User user = null;
	PhotoUploader photoUploader = null;
	ProgressDialog progressDialog;
	WheelView monthWheel = null;
	WheelView yearWheel = null;
	WheelView dayWheel = null;
	/**
	 * Set false in onCreate for a USA locale; it chooses both the displayed units and which option
	 * lists are built.
	 */
	boolean metric = true;
	boolean submitting;
	/**
	 * weight and height always hold kilograms and centimetres, whatever the display units; the
	 * other fields are indexes into the option arrays.
	 */
	int weight, height, marriageIndex, bloodIndex, 
		ethnicityIndex, favoriteIndex, friendRoleIndex;

	/**
	 * Set only after PhotoUploader yields a bitmap; in the sign-up flow, saving is refused until
	 * it is true.
	 */
	private boolean avatarChanged = false;

	final AlertDialog buildBirthdayDialog(int titleId, DialogInterface.OnClickListener okListener,
			int year, int month, int day) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The year wheel's item 0 is startYear, one hundred years before now, so a wheel position
		// is a year offset from startYear.
		int nowYear = Calendar.getInstance().get(Calendar.YEAR);
		int startYear = nowYear - 100;
		View picker = getLayoutInflater().inflate(R.layout.view_birthday_picker, null);
		AlertDialog dialog = builder.setView(picker).setTitle(titleId)
				.setPositiveButton(R.string.b_ok, new BirthdayWheelConfirmListener(this, startYear, okListener))
				.setNegativeButton(R.string.b_cancel, new EditProfileCancelDialogListener(this))
				.create();
		monthWheel = (WheelView) picker.findViewById(R.id.month);
		yearWheel = (WheelView) picker.findViewById(R.id.year);
		dayWheel = (WheelView) picker.findViewById(R.id.day);
		BirthdayWheelChangeListener listener = new BirthdayWheelChangeListener(this, day);
		String months[] = getResources().getStringArray(R.array.month_array);
		// month and day arrive 1-based and wheel items are 0-based, so both are shifted down by
		// one.
		monthWheel.setViewAdapter(new ProfileArrayWheelAdapter(this, this, months, month - 1));
		monthWheel.setCurrentItem(month - 1);
		monthWheel.addChangingListener(listener);

		// Example: if year is startYear + 60, the year wheel opens on item 60.
		int deltaYear = year - startYear;
		// the latest selectable birth year is 17 years ago
		yearWheel.setViewAdapter(new ProfileNumericWheelAdapter(this, this, startYear, nowYear - 17, deltaYear));
		yearWheel.setCurrentItem(deltaYear);
		yearWheel.addChangingListener(listener);

		// The day wheel is built last because its length depends on the year and month wheels
		// already set above.
		updateDayWheel(yearWheel, monthWheel, dayWheel, day - 1);
		dayWheel.setCurrentItem(day - 1);
		return dialog;
	}

	final AlertDialog buildViewDialog(View container, int titleId, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog dialog = builder.setTitle(titleId).setView(container)
				.setPositiveButton(R.string.b_ok, listener)
				.setNegativeButton(R.string.b_cancel, new EditProfileCancelClickListener(this))
				.create();
		return dialog;
	}

	View createWheelView(WheelViewAdapter adapter) {
		WheelView wheelView = new WheelView(this);
		// Shows seven rows and always opens on item 3, whatever the adapter holds.
		wheelView.setVisibleItems(7);
		wheelView.setViewAdapter(adapter);
		wheelView.setCurrentItem(3);
		return wheelView;
	}

	private boolean isValidNickname(String nickname) {
		return (nickname != null && !nickname.isEmpty() && nickname.length() <= 12);
	}

	private boolean isValidDescription(String description) {
		return (description == null || description.length() <= 500);
	}

	/**
	 * Passing null keeps the current text but still refreshes the counter; for "abc" the counter
	 * ends with "3/500".
	 */
	final void setDescription(String description) {
		if (description != null) {
			this.descriptionEdit.setText(description);
		}
		String descriptionTxt = this.descriptionEdit.getText().toString();
		// get the length, for show
		int descriptionLength = descriptionTxt.length();
		descriptionCountView.setText(String.format("%s: %d/500", getString(R.string.tip_description_number), descriptionLength));
	}

	private void populateFields() {
		// user.Role must be a decimal integer string, or parseInt throws NumberFormatException and
		// the screen fails to open.
		roleIndex = Integer.parseInt(user.Role);
		updateRoleSelection();

		setDescription(user.Description);

		// user.Weight is in kilograms; in imperial mode only the label is converted, and the
		// stored field keeps the kilogram value.
		if (metric) {
			weightView.setText(String.valueOf(user.Weight) + getString(R.string.text_kg));
		} else {
			weightView.setText(DistanceHelper.ConvertWeight(user.Weight));
		}
		weight = user.Weight;

		if (metric) {
			heightView.setText(String.valueOf(user.Height) + getString(R.string.text_cm));
		} else {
			heightView.setText(DistanceHelper.ConvertHeight(user.Height));
		}
		height = user.Height;

		birthView.setText(user.Birth);
		// Each index is stored even when out of range; the label is only set when the index fits
		// the array, so loadOptionLists must run first.
		marriageIndex = user.Marriage;
		if (marriageIndex >= 0 && marriageIndex < marriageOptions.length) {
			marriageView.setText(marriageOptions[marriageIndex]);
		}

		bloodIndex = user.Blood;
		if (bloodIndex >= 0 && bloodIndex < bloodOptions.length) {
			bloodView.setText(bloodOptions[bloodIndex]);
		}

		favoriteIndex = user.Favorite;
		if (favoriteIndex >= 0 && favoriteIndex < favoriteOptions.length) {
			favoriteView.setText(favoriteOptions[favoriteIndex]);
		}

		ethnicityIndex = user.Ethnicity;
		if (ethnicityIndex >= 0 && ethnicityIndex < ethnicityOptions.length) {
			ethnicityView.setText(ethnicityOptions[ethnicityIndex]);
		}

		friendRoleIndex = user.fRole;
		if (friendRoleIndex >= 0 && friendRoleIndex < roleOptions.length) {
			roleView.setText(roleOptions[friendRoleIndex]);
		}

		nicknameEdit.setText(User.getCurrent().Nickname);

		if (ImageHelper.isValid(user.Avatar)) {
			ImageHelper.displayImage(user.Avatar, avatarView, 1);
		}
		// Focus moves to the avatar and the keyboard is hidden so neither text field opens with
		// the keyboard up.
		descriptionEdit.clearFocus();
		nicknameEdit.clearFocus();
		avatarView.requestFocus();
		UIHelper.hideKeyboard(this, descriptionEdit);
	}

	/**
	 * Checks run in order and only the first failing check acts: the avatar rule (sign-up only),
	 * then the nickname rule of 1 to 12 characters. A description over 500 characters leads to no
	 * branch, so nothing is submitted.
	 */
	final void onSaveClicked() {
		if (fromRegister > 0 && !avatarChanged) { // force avatar file
			UIHelper.showConfirmDialog(this, R.string.tip_avatar_verify, null);
		} else if (!isValidNickname(nicknameEdit.getText().toString())) {
			HttpClient.toastMsg(R.string.tip_nickname_content);
		} else if (isValidDescription(descriptionEdit.getText().toString())) {
			submitProfile();
		}
	}

	private void loadOptionLists() {
		// Only the lists for the active unit system are built; the other pair stays null until one
		// of the ensure methods is called.
		if (metric) {
			ensureWeightKgOptions();
			ensureHeightCmOptions();
		} else {
			ensureWeightLbsOptions();
			ensureHeightImperialOptions();
		}
		if (ethnicityOptions == null) {
			ethnicityOptions = getResources().getStringArray(R.array.ethnicity_array);
		}
		if (favoriteOptions == null) {
			favoriteOptions = getResources().getStringArray(R.array.favorite_array);
		}
		if (marriageOptions == null) {
			marriageOptions = getResources().getStringArray(R.array.marriage_array);
		}
		if (bloodOptions == null) {
			bloodOptions = getResources().getStringArray(R.array.blood_array);
		}
		if (roleOptions == null) {
			roleOptions = getResources().getStringArray(R.array.frole_array);
		}
	}

	final void ensureHeightCmOptions() {
		if (heightCmOptions == null) {
			heightCmOptions = new ArrayList<>();
			// 150 entries, from 100 to 249 cm.
			for (int i = 100; i < 250; i++) {
				heightCmOptions.add(i);
			}
		}
	}

	final void ensureWeightKgOptions() {
		if (weightKgOptions == null) {
			weightKgOptions = new ArrayList<>();
			// 170 entries, from 30 to 199 kg.
			for (int i = 30; i < 200; i++) {
				weightKgOptions.add(i);
			}
		}
	}

	final void ensureHeightImperialOptions() {
		if (heightImperialOptions == null) {
			// One label for each total of inches from 40 to 98, which makes 59 entries.
			heightImperialOptions = new String[99 - 40];
			for (int i = 40; i < 99; i++) {
				// Splits total inches into feet and inches: 40 gives 3'4 and 98 gives 8'2.
				String height = String.format("%d'%d", (int) (i / 12), (int) (i % 12));
				heightImperialOptions[i - 40] = height;
			}
		}
	}

	final void ensureWeightLbsOptions() {
		if (weightLbsOptions == null) {
			weightLbsOptions = new ArrayList<>();
			// 320 entries, from 80 to 399 lbs.
			for (int i = 80; i < 400; i++) {
				weightLbsOptions.add(i);
			}
		}
	}

	private void submitProfile() {
		// The submitting flag blocks a second post while one is in flight; onDestroy also reads it
		// to decide whether to dismiss the dialog.
		if (!submitting) {
			submitting = true;
			com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
			// Refreshes roleIndex from the segmented control so the posted role matches what is on
			// screen.
			readRoleSelection();
			// The birthday label is parsed back to a Date, and its epoch milliseconds are divided
			// by 1000 to send seconds.
			params.put("birthday_int", String.valueOf(TimeHelper.getDateFromString(birthView.getText().toString()).getTime() / 1000));
			// weight and height hold metric values, so the kg and cm suffixes hold in both display
			// modes.
			params.put("weight", String.valueOf(weight) + "kg");
			params.put("height", String.valueOf(height) + "cm");
			params.put("description", descriptionEdit.getText().toString());
			params.put("new_role", String.valueOf(roleIndex));
			params.put("user_id", User.getCurrent().UserID);
			params.put("token", User.getCurrent().Token);
			params.put("nickname", nicknameEdit.getText().toString());
			params.put("favorite", String.valueOf(favoriteIndex));
			params.put("marriage", String.valueOf(marriageIndex));
			params.put("blood", String.valueOf(bloodIndex));
			params.put("ethnicity", String.valueOf(ethnicityIndex));
			params.put("frole", String.valueOf(friendRoleIndex));
			// is_modify marks an edit of an existing profile; a sign-up submission to the same
			// register endpoint omits it.
			if (fromRegister <= 0) {
				params.put("is_modify", "1");
			}
			// Indeterminate and cancelable; onPause and onDestroy dismiss it.
			progressDialog = ProgressDialog.show(this, "",
					getString(R.string.tip_submit_profile), true, true);
			submitting = true;
			HttpClient.post("register", params, new EditProfileSaveHandler(this));
		}
	}

	private void uploadAvatar() {
		// Nothing is sent unless PhotoUploader holds a temporary file; an exception from adding
		// the file or posting is logged and the upload is dropped.
		if (photoUploader.getTempFile() != null) {
			try {
				com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
				params.put("pic", photoUploader.getTempFile());
				HttpClient.post("avatar", params, new AvatarUploadResponseHandler(this));
			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}
		}
	}

	private void readRoleSelection() {
		// If no known button is checked, roleIndex keeps its previous value.
		int checkedId = roleGroup.getCheckedRadioButtonId();
		if (checkedId == R.id.role_gay) {
			roleIndex = 0;
		} else if (checkedId == R.id.role_lesbian) {
			roleIndex = 2;
		} else if (checkedId == R.id.role_les) {
			roleIndex = 1;
		}
	}

	public void updateRoleSelection() {
		// Any value other than 0 or 2 selects role_les.
		if (roleIndex == 0) {
			roleGroup.check(R.id.role_gay);
		} else if (roleIndex == 2) {
			roleGroup.check(R.id.role_lesbian);
		} else {
			roleGroup.check(R.id.role_les);
		}
	}

	void updateDayWheel(WheelView year, WheelView month, WheelView day, int position) {
		Calendar calendar = Calendar.getInstance();
		int nowYear = calendar.get(Calendar.YEAR);
		// Rebuilds the year from the wheel offset, using the same hundred-year base as
		// buildBirthdayDialog.
		calendar.set(Calendar.YEAR, nowYear - 100 + year.getCurrentItem());
		calendar.set(Calendar.MONTH, month.getCurrentItem());
		int maxDay = calendar.getActualMaximum(Calendar.DATE);
		day.setViewAdapter(new ProfileNumericWheelAdapter(this, this, 1, maxDay, position));
		// Clamps the day to the new month's length: for Calendar month 3 (30 days) with day item
		// 30 selected, min(30, 31) gives 30, so item 29 is selected.
		int curDay = Math.min(maxDay, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results, and results that arrive before a PhotoUploader exists, are ignored.
		if (resultCode == RESULT_OK && photoUploader != null) {
			switch (requestCode) {
				// Codes 221 and 3232 both start cropping, the first with the returned intent and
				// the second without it; 5123 delivers the bitmap that PhotoUploader extracts.
				case 221:
					photoUploader.startCropImage(data);
					break;
				case 3232:
					photoUploader.startCropImage(null);
					break;
				case 5123:
					Bitmap bitmap = photoUploader.getBitmap(data);
					if (bitmap != null) {
						this.avatarChanged = true;
						// Shown with a corner radius of 15 and no margin, then uploaded at once
						// instead of waiting for the profile save.
						RoundedBitmapDisplayer.RoundedDrawable roundedDrawable =
								new RoundedBitmapDisplayer.RoundedDrawable(bitmap, 15, 0);
						avatarView.setImageDrawable(roundedDrawable);
						uploadAvatar();
					}
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Locale current = Locale.getDefault();
		// Unit choice must be made before loadOptionLists, which builds lists for the chosen units
		// only.
		if (current.getISO3Country().equalsIgnoreCase("USA")) {// use inches
			metric = false;
		}
		loadOptionLists();
		user = User.getCurrent();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A missing key gives 0 from getInt, which is the plain edit mode.
			fromRegister = extras.getInt("from_register");
		}

		if (fromRegister <= 0) {
			this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			this.getSupportActionBar().setTitle(R.string.i_edit_profile);
			doubleBackToExitPressedOnce = true;
		} else {
			// The sign-up flow shows a step title and no up button.
			this.getSupportActionBar().setTitle("2/3");
		}

		setContentView(R.layout.view_edit_profile);
		UIHelper.setUnifiedStatusBarStyle(this);

		roleGroup = (SegmentedRadioGroup) findViewById(R.id.role_check_group);
		descriptionCountView = (TextView) findViewById(R.id.description_count);
		weightView = (TextView) findViewById(R.id.weight);
		heightView = (TextView) findViewById(R.id.height);
		birthView = (TextView) findViewById(R.id.birth_value);
		marriageView = (TextView) findViewById(R.id.marriage);
		favoriteView = (TextView) findViewById(R.id.favorite);
		ethnicityView = (TextView) findViewById(R.id.ethnicity);
		nicknameEdit = (EditText) findViewById(R.id.nickname);
		bloodView = (TextView) findViewById(R.id.blood);
		roleView = (TextView) findViewById(R.id.frole);
		nicknameEdit.clearFocus();
		descriptionEdit = (EditText) findViewById(R.id.description);

		TextView editDescription = (TextView) findViewById(R.id.b_edit_description);
		// Kept in step with the User before any picker can change them; populateFields sets them
		// again.
		weight = user.Weight;
		height = user.Height;

		// Users with a Star value above 3 do not see the reset_role control.
		if (User.getCurrent().Star > 3) {
			findViewById(R.id.reset_role).setVisibility(View.GONE);
		}

		// set key listeners
		editDescription.setOnClickListener(new ProfileSelectionClickListener(this));
		View.OnClickListener avatarListener = new AvatarPickClickListener(this);
		this.findViewById(R.id.b_avatar).setOnClickListener(avatarListener);
		this.findViewById(R.id.b_weight).setOnClickListener(new WeightPickClickListener(this));
		this.findViewById(R.id.b_height).setOnClickListener(new HeightPickClickListener(this));
		this.findViewById(R.id.b_frole).setOnClickListener(new RolePickClickListener(this));
		this.findViewById(R.id.b_marriage).setOnClickListener(new MarriagePickClickListener(this));
		this.findViewById(R.id.b_blood).setOnClickListener(new BloodPickClickListener(this));
		this.findViewById(R.id.b_favorite).setOnClickListener(new FavoritePickClickListener(this));
		this.findViewById(R.id.b_ethnicity).setOnClickListener(new EthnicityPickClickListener(this));
		this.findViewById(R.id.b_birth).setOnClickListener(new BirthdayPickClickListener(this));
		descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));

		avatarView = (ImageView) findViewById(R.id.avatar);
		// The avatar image shares the listener of the avatar button, so tapping either opens the
		// same picker.
		avatarView.setOnClickListener(avatarListener);
		// init the values
		populateFields();
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// The sign-up flow labels the action Save, and editing labels it Update.
		int resId = fromRegister > 0 ? R.string.b_save : R.string.b_update;
		com.actionbarsherlock.view.MenuItem item = menu.addSubMenu(resId).getItem();
		item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS |
				MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		item.setOnMenuItemClickListener(new EditProfileMenuItemListener(this));
		return true;
	}

	@Override
	protected void onDestroy() {
		// progressDialog is assigned in submitProfile right after submitting becomes true, so it
		// is set whenever this check passes.
		if (submitting) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		// Hide the progress dialog while paused
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onPause();
	}

}
