/*
 * Shows one chat group's profile and lets its members edit it. onCreate reads the group id and
 * album count from the intent, binds the views, sets the notification toggle from the chat SDK,
 * and requests the group record over HTTP. bindGroupInfo fills the views and picks the action row
 * from groupInfo, and onStart reloads the member list that bindMemberGallery shows. Edit mode is
 * tracked by two flags, editing and editingName: enterEditMode and exitEditMode switch the
 * controls, while back presses and the options menu read the flags. Photo results flow through
 * onActivityResult into the album or avatar uploads.
 */
package com.quasano.peonylespark.group;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.LikesAdapter;
import com.quasano.peonylespark.util.CollapsibleTextView;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PhotoUploader;
import com.quasano.peonylespark.util.PictureWall;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import us.feras.ecogallery.EcoGallery;

public class GroupProfileActivity extends FlurryActivity {
	private CollapsibleTextView descriptionView;
	private ImageView avatarView;
	PictureWall pictureWall;
	private EcoGallery albumGallery;
	GroupInfo groupInfo;
	private LikesAdapter memberAdapter;
	Dialog dialog;
	static final int REQUEST_NEW_PHOTO = 221;
	static final int REQUEST_TAKE_PHOTO = 3232;
	static final int REQUEST_CROP_PHOTO = 5123;
	static final int REQUEST_EDIT_DESCRIPTION = 388;
	static final int REQUEST_EDIT_LOCATION = 386;
	/**
	 * Chooses where a picked image goes: 0 resizes it and uploads it to the album, while any other
	 * value sends it to cropping; only 1 turns a crop result into the avatar.
	 */
	int pickMode;
	ToggleButton muteToggle;
	ToggleButton notifyToggle;
	private TextView actionText;
	private TextView hintText;
	private ImageView actionIcon;
	private ImageView toggleIcon;
	private LinearLayout memberRow;
	private LinearLayout actionRow;
	String groupId;
	EditText nameEdit;
	private EditText locationEdit;
	private ImageView editIcon;
	ImageView editButton;
	private ImageView inviteButton;
	private ImageView quitButton;
	ProgressDialog progressDialog;
	PhotoUploader photoUploader;
	String ownerId;
	EMGroup emGroup;
	private RelativeLayout membersRow;
	private RelativeLayout adminRow;
	int albumCount;
	boolean editing = false; // edit mode in activity
	String logTag = "GroupProfileActivity";
	Handler handler = new ProfileMessageHandler(this);
	boolean isOwner = false;
	private boolean isLoaded = false;
	boolean editingName = false; // edit mode on group name
	View.OnClickListener editClickListener = new EditClickListener(this);
	/**
	 * Set when a result comes back with code 601; bindGroupInfo then shows the applied text for
	 * this user.
	 */
	boolean leftGroup = false;
	int userRole = 0; // user role, 0: non-member, 1: normal user, 2: administrator, 3: owner
	private TextView categoryView;
	private TextView memberCountView;
	/**
	 * Recreated empty by each loadMembers call and handed to LikesAdapter in bindMemberGallery.
	 */
	List members;
	private TextView locationView;
	private TextView titleView;
	private TextView introView;
	TextView memberTitle;
	TextView groupNameView;
	private com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener inviteMenuListener = new InviteMenuAction(this);
	private com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener quitMenuListener = new QuitMenuAction(this);
	private com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener reportMenuListener = new ReportMenuAction(this);
	private com.actionbarsherlock.view.MenuItem.OnMenuItemClickListener settingsMenuListener = new SettingsMenuAction(this);
	/**
	 * Decoded image waiting for uploadAlbumPhoto, which does nothing while this is null.
	 */
	Bitmap pendingBitmap = null;

	/**
	 * REORDER_TO_FRONT brings an existing instance forward instead of creating one; this class
	 * reads "gid" in onCreate, so for another group onNewIntent closes such an instance and opens
	 * a new one.
	 */
	public static Intent createIntent(Context context, String gid, int albumCount) {
		Intent intent = new Intent(context, GroupProfileActivity.class);
		intent.putExtra("gid", gid);
		intent.putExtra("album_count", albumCount);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		return intent;
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_group_profile_view);
		UIHelper.setUnifiedStatusBarStyle(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Every request path and the onNewIntent comparison use this id, so it is read before any
		// request is sent.
		groupId = getIntent().getStringExtra("gid");

		// Missing extra gives 0, which hides the picture wall below.
		albumCount = this.getIntent().getIntExtra("album_count", 0);

		muteToggle = (ToggleButton) findViewById(R.id.toggle_button_group_mute);
		notifyToggle = (ToggleButton) findViewById(R.id.toggle_button_group_notification);
		toggleIcon = (ImageView) findViewById(R.id.search_icon);
		hintText = (TextView) findViewById(R.id.hint_text);

		albumGallery = (EcoGallery) findViewById(R.id.group_member_gallery_view);
		editIcon = (ImageView) findViewById(R.id.edit_icon);

		quitButton = (ImageView) findViewById(R.id.edit_group_quit_button);// quit group button
		inviteButton = (ImageView) findViewById(R.id.edit_group_invite_button);// invite user button
		editButton = (ImageView) findViewById(R.id.edit_group_edit_button);
		nameEdit = (EditText) findViewById(R.id.group_name_edit);
		locationEdit = (EditText) findViewById(R.id.edit_group_location_edit);
		titleView = (TextView) findViewById(R.id.group_title_view);
		groupNameView = (TextView) findViewById(R.id.edit_group_name_view);
		introView = (TextView) findViewById(R.id.group_intro_view);
		locationView = (TextView) findViewById(R.id.member_location_view);
		categoryView = (TextView) findViewById(R.id.group_category_view);
		memberCountView = (TextView) findViewById(R.id.group_member_count_view);
		descriptionView = (CollapsibleTextView) findViewById(R.id.description_view);
		// Sets the size in raw pixels from the dimension resource, so the collapsible text matches
		// the h3 size.
		descriptionView.desc.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_h3));
		avatarView = (ImageView) findViewById(R.id.group_profile_head_icon_2);

		pictureWall = (PictureWall) findViewById(R.id.group_album_picture_wall);

		actionText = (TextView) findViewById(R.id.action_text);
		actionIcon = (ImageView) findViewById(R.id.arrow_icon);
		memberRow = (LinearLayout) findViewById(R.id.group_profile_third_row);

		editButton.setOnClickListener(editClickListener);

		actionRow = (LinearLayout) findViewById(R.id.first_button_view);

		photoUploader = new PhotoUploader(this);
		membersRow = (RelativeLayout) findViewById(R.id.members_row);
		adminRow = (RelativeLayout) findViewById(R.id.administrator_row);

		editIcon.setOnClickListener(new EditIconClickListener(this));

		// new Handler() binds to the looper of the thread running onCreate, so LoadGroupRunnable
		// runs after onCreate returns.
		new Handler().post(new LoadGroupRunnable(this));

		// Ids of groups whose notifications the chat SDK has disabled; a checked toggle means this
		// group is in that list, and a null list leaves it unchecked.
		List IDList = EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled();
		if (IDList != null) {

			if (IDList.contains(groupId)) {
				notifyToggle.setChecked(true);
			}
		}

		muteToggle.setOnClickListener(new MuteToggleListener(this));

		notifyToggle.setOnClickListener(new NotifyToggleListener(this));

		// For example, album_count 0 hides the wall, while 5 shows it and passes 5 to
		// setDisplayStatus.
		if (albumCount == 0) {
			pictureWall.setVisibility(View.GONE);
		} else {
			pictureWall.setVisibility(View.VISIBLE);
			pictureWall.setDisplayStatus(albumCount);
		}

		// The request is asynchronous, so groupInfo is still unset when onCreate returns.
		loadGroupInfo();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// TextUtils.equals also treats two nulls as equal. For a different group this instance
		// closes and the intent is restarted with its flags cleared, so REORDER_TO_FRONT cannot
		// bring this instance back again.
		if (!TextUtils.equals(groupId, intent.getStringExtra("gid"))) {
			finish();
			startActivity(intent.setFlags(0));
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every onStart, so the member list is fetched again each time the screen becomes
		// visible.
		loadMembers();
	}

	private void loadMembers() {
		// Old entries are dropped before the request, so the list stays empty if the request
		// fails.
		members = new ArrayList();

		HttpClient.get("group/user/" + groupId, null, new MembersResponseHandler(this));
	}

	private void loadGroupInfo() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("gid", groupId);
		HttpClient.get("group", params, new GroupResponseHandler(this));
	}

	/**
	 * Needs groupInfo to be set and dereferences it throughout. The action row takes the first
	 * matching case, in this order: owner, member, applied or left, joinable, and otherwise.
	 */
	final void bindGroupInfo() {

		userRole = getUserRole(groupInfo);

		membersRow.setOnClickListener(new MembersRowClickListener(this));
		inviteButton.setOnClickListener(new InviteClickListener(this));
		quitButton.setOnClickListener(new QuitClickListener(this));
		memberRow.setOnClickListener(new MemberRowClickListener(this));
		introView.setOnClickListener(new IntroClickListener(this));

		if (isOwner) { // owner view

			actionText.setText(getString(R.string.group_dissolve));
			actionIcon.setVisibility(View.GONE);
		} else if (groupInfo.isMember) {
			adminRow.setVisibility(View.VISIBLE);
			actionText.setText(getString(R.string.group_member_operation_page_name));
			actionIcon.setImageResource(R.drawable.directpretty);
			actionRow.setOnClickListener(new AdminRowClickListener(this));
		} else if (groupInfo.isApplied || leftGroup) { // already apply view
			actionText.setText(getString(R.string.group_applied_text));
			actionIcon.setVisibility(View.GONE);
		} else if (groupInfo.joinable) {

			// Only an exact match counts as full. For example, 50/50 shows the filled text, while
			// 49/50 offers joining.
			if (groupInfo.memberCount == groupInfo.maxMembers) {// group is filled with members

				actionText.setText(getString(R.string.group_filled_text));
				actionIcon.setVisibility(View.GONE);
			} else {// group is not filled yet

				actionText.setText(getString(R.string.group_join_quit));
				actionIcon.setImageResource(R.drawable.arrowprogile);
				actionRow.setOnClickListener(new LeaveClickListener(this));
			}
		} else {
			actionText.setOnClickListener(new JoinClickListener(this));
		}

		// Owners get no mute toggle, hint or icon.
		if (groupInfo.isOwner) {
			muteToggle.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
			toggleIcon.setVisibility(View.GONE);
		}

		avatarView.setOnClickListener(new AvatarClickListener(this));

		titleView.setText(groupInfo.title);
		// Any positive official type colours the name differently; 0 or less keeps the layout
		// colour.
		if (groupInfo.officialType > 0) { // official group
			groupNameView.setTextColor(getResources().getColor(
					R.color.group_of_official_name));
		}
		groupNameView.setText(groupInfo.name);
		locationView.setText(groupInfo.location);
		categoryView.setText(groupInfo.category);
		ownerId = groupInfo.ownerId;
		introView.setText(groupInfo.intro);
		// Shown as count over limit, e.g. "12/50".
		memberCountView.setText(groupInfo.memberCount + "/" + groupInfo.maxMembers);
		descriptionView.setText(groupInfo.description);

		// With no URL, the layout's own image stays.
		if (groupInfo.avatarUrl != null) {
			ImageHelper.displayImage(groupInfo.avatarUrl, avatarView, 14);

		}

		// A null or empty list leaves the picture wall as onCreate set it.
		if (groupInfo.albumUrls != null && groupInfo.albumUrls.size() > 0) {
			pictureWall.setUrls(groupId, groupInfo.albumUrls);
		}

		albumGallery.setOnItemClickListener(new AlbumItemClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checked before the switch, so code 601 from any request marks the group as left. It also
		// shows the applied text and removes the action row's listener.
		if (resultCode == 601) {
			leftGroup = true;
			actionText.setText(getString(R.string.group_applied_text));
			actionRow.setOnClickListener(null);
		}
		switch (requestCode) {
		case REQUEST_NEW_PHOTO:
			if (photoUploader != null && resultCode == RESULT_OK) {
				// Album picks are resized and uploaded at once; avatar picks go to cropping first.
				if (pickMode == 0) {
					pendingBitmap = photoUploader.getResizeBitmap(data);
					uploadAlbumPhoto();
				} else {
					photoUploader.startCropImage(data);
				}

			}
			break;
		case REQUEST_TAKE_PHOTO:
			if (photoUploader != null && resultCode == RESULT_OK) {
				if (pickMode == 0) {
					// The camera photo is read back from the uploader's temp file at reduced size
					// instead of from the result intent.
					pendingBitmap = PhotoUploader.getSmallBitmap(photoUploader
							.getTempFile().toString());
					uploadAlbumPhoto();
				} else {
					// Passes null rather than the result intent, unlike the gallery case above.
					photoUploader.startCropImage(null);
				}
			}

			break;
		case REQUEST_CROP_PHOTO:
			if (resultCode == RESULT_OK) {
				// Only avatar mode applies the crop. The preview is set before the upload starts.
				if (photoUploader != null && pickMode == 1) {
					Bitmap b = photoUploader.getBitmap(data);
					avatarView.setImageBitmap(b);
					uploadAvatar();
				}
			}

			break;

		case REQUEST_EDIT_LOCATION:
			// Puts the new city in both the label and the edit field and switches back to the
			// label.
			if (resultCode == RESULT_OK && data != null) {
				String city = data.getStringExtra("location");
				locationView.setText(city);
				locationEdit.setText(city);
				locationView.setVisibility(View.VISIBLE);
				locationEdit.setVisibility(View.GONE);
			}
			break;
		case REQUEST_EDIT_DESCRIPTION:
			if (resultCode == RESULT_OK && data != null) {
				String desc = data.getStringExtra("desc");
				descriptionView.setText(desc);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Order matters: a back press first ends name editing, then edit mode, and only then
		// leaves the screen. The name is sent to the server only if it changed.
		if (editingName) {
			editingName = false;
			if (!groupNameView.getText().toString()
					.equals(nameEdit.getText().toString())) {
				com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
				params.put("name", nameEdit.getText().toString());
				updateGroup(params);
			}
			groupNameView.setText(nameEdit.getText().toString());
			groupNameView.setVisibility(View.VISIBLE);
			nameEdit.setVisibility(View.GONE);
			InputMethodManager inputMethodManager = (InputMethodManager) nameEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					nameEdit.getWindowToken(), 0);
			editButton.setImageResource(R.drawable.edit);
		} else if (editing) {
			editing = false;
			exitEditMode();
			// Rebuilds the menu so the save item is replaced by the role menu.
			invalidateOptionsMenu();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu paramMenu) {
		// Cleared first so each rebuild after invalidateOptionsMenu starts from an empty menu.
		paramMenu.clear();
		if (!editing) {
			// Until the group record has been bound, view mode has no menu items.
			if (groupInfo != null) {
				switch (userRole) {
				case 0:
					getSupportMenuInflater().inflate(R.menu.menu_non_member, paramMenu);
					break;
				case 1:
					getSupportMenuInflater().inflate(R.menu.menu_user, paramMenu);
					break;
				case 2:
					getSupportMenuInflater().inflate(R.menu.menu_administrator, paramMenu);
					break;
				case 3:
					getSupportMenuInflater().inflate(R.menu.menu_owner, paramMenu);
					break;
				}
			}
		} else {
			// Edit mode shows only a save item, handled by MenuCreateListener.
			com.actionbarsherlock.view.MenuItem item = paramMenu.add(this.getString(R.string.save));
			item.setShowAsAction(10);
			item.setOnMenuItemClickListener(new MenuCreateListener(this));
		}
		return super.onCreateOptionsMenu(paramMenu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem paramMenuItem) {
		boolean rs = true;
		switch (paramMenuItem.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		// Each menu id is handed to its listener field here, because the inflated items get no
		// listeners in this code.
		case R.id.menuItemInvite:
			inviteMenuListener.onMenuItemClick(paramMenuItem);
			break;
		case R.id.menuItemQuitGroup:
			quitMenuListener.onMenuItemClick(paramMenuItem);
			break;
		case R.id.menuItemReport:
			reportMenuListener.onMenuItemClick(paramMenuItem);
			break;
		case R.id.menuItemSettings:
			settingsMenuListener.onMenuItemClick(paramMenuItem);
			break;
		default:
			rs = super.onOptionsItemSelected(paramMenuItem);
			break;

		}
		return rs;
	}

	final void bindMemberGallery() {
		// Items are sized from the gallery's layout height.
		memberAdapter = new LikesAdapter(this, members, albumGallery.getLayoutParams().height);
		albumGallery.setAdapter(memberAdapter);

		if (Build.MODEL.equals("HTC 802w")) {

		}

		// For example, with 5 members the gallery starts at index 2, the third member; with 2 or
		// fewer it keeps its default.
		if (members.size() > 2) {
			albumGallery.setSelection(2);
		}
	}

	/**
	 * The owner flag wins over the admin flag, and the admin flag over the member flag. So a
	 * record with both isAdmin and isMember gives 2.
	 */
	private int getUserRole(GroupInfo groupInfo) {
		int role = 0; // not member
		if (groupInfo.isOwner) {
			role = 3; // owner
		} else if (groupInfo.isAdmin) {
			role = 2; // administrator
		} else if (groupInfo.isMember) {
			role = 1;
		}

		return role;
	}

	/**
	 * Leaves the editing flag to the caller, as onBackPressed shows. If the name is still being
	 * edited, it is committed the same way as in onBackPressed.
	 */
	final void exitEditMode() {
		// ActionBar stuff
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_background));
		UIHelper.setUnifiedStatusBarStyle(this);

		editIcon.setVisibility(View.GONE); // edit icon
		editButton.setVisibility(View.GONE); // edit name icon
		inviteButton.setVisibility(View.GONE); // invite button
		quitButton.setVisibility(View.GONE); // quit button

		pictureWall.setEditMode(false);
		// An empty wall is hidden again, matching onCreate's handling of album count 0.
		if (pictureWall.getViewCount() <= 0) {
			pictureWall.setVisibility(View.GONE);
		}

		if (editingName) {
			editingName = false;

			if (!groupNameView.getText().toString()
					.equals(nameEdit.getText().toString())) {
				com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
				params.put("name", nameEdit.getText().toString());
				updateGroup(params);
			}
			groupNameView.setText(nameEdit.getText().toString());
			groupNameView.setVisibility(View.VISIBLE);
			nameEdit.setVisibility(View.GONE);
			InputMethodManager inputMethodManager = (InputMethodManager) nameEdit
					.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					nameEdit.getWindowToken(), 0);
			editButton.setImageResource(R.drawable.edit);
		}
	}

	/**
	 * Shows the wall even when it is empty, so photos can be added through AddPhotoListener.
	 */
	final void enterEditMode() {
		// ActionBar stuff
		UIHelper.setStatusBarColor(this, "#61aaf2");
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.actionbar_background_s));

		editIcon.setVisibility(View.VISIBLE);
		editButton.setVisibility(View.VISIBLE);
		inviteButton.setVisibility(View.VISIBLE);
		quitButton.setVisibility(View.VISIBLE);

		pictureWall.setVisibility(View.VISIBLE);
		pictureWall.setAddPicClickListener(new AddPhotoListener(this));
		pictureWall.setEditMode(true);
	}

	/**
	 * These post methods run their runnables on the main looper, so they may be called from any
	 * thread.
	 */
	final void refreshView() {
		new Handler(getMainLooper()).post(new RefreshRunnable(this));
	}

	final void postHeaderUpdate() {
		new Handler(getMainLooper()).post(new HeaderUpdateRunnable(this));
	}

	final void postAlbumUpdate() {
		new Handler(getMainLooper()).post(new AlbumUpdateRunnable(this));
	}

	final void postNameUpdate() {
		new Handler(getMainLooper()).post(new NameUpdateRunnable(this));
	}

	private void updateGroup(com.loopj.android.http.RequestParams params) {
		// With null params nothing is sent; otherwise the group id is added and the changes are
		// posted to "group".
		if (params != null) {
			params.put("gid", groupId);
			HttpClient.post("group", params, new PostGroupResponse(this, this));
		}
	}

	void removeMember(String userID) {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("user_id", userID);
		// Sent as a DELETE on the group's member path, with the user id as a parameter.
		HttpClient.delete("group/user/" + groupId, params,
				new RemoveMemberResponse(this));
	}

	final void deleteGroup() {
		com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
		params.put("gid", groupId);
		HttpClient.delete("group", params, new DeleteGroupResponse(this, this));
	}

	private void uploadAlbumPhoto() {
		// Needs both the uploader and a pending bitmap. The progress dialog cannot be cancelled
		// and is kept in progressDialog, and the bitmap is sent as a stream under "pic".
		if (photoUploader != null && pendingBitmap != null) {
			try {
				progressDialog = ProgressDialog.show(this, "", this.getString(R.string.uploading_photo), false, false);
				com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
				params.put("pic", PhotoUploader.bitMapToInputStream(pendingBitmap));
				params.put("gid", groupId);
				HttpClient.post("group/album", params, new AlbumUploadResponse(this, this));
			} catch (Exception e) {
				// Failures are only logged.
				Log.e("Exception", e.toString());
			}
		}
	}

	private void uploadAvatar() {
		// Sends the uploader's temp file, not the bitmap shown in avatarView.
		if (photoUploader.getTempFile() != null) {
			try {
				progressDialog = ProgressDialog.show(this, "", this.getString(R.string.uploading_photo), false, false);
				com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
				params.put("pic", photoUploader.getTempFile());
				params.put("gid", groupId);
				HttpClient.post("group/avatar", params, new AvatarUploadResponse(this));
			} catch (Exception e) {
				Log.e("Exception", e.toString());
			}
		}
	}

}
