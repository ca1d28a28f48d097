/*
 * Shows one user's profile, laid out one way when userId matches the current user and another way
 * for anyone else. The user id, nickname and avatar come from the hosting activity in onAttach or
 * from the arguments in onCreate. onCreateView inflates and wires the views, and onResume builds
 * the action menu and requests the profile. The album builders and updateView then push the loaded
 * fields into the views. Fields left package-visible can be read and changed by the separate
 * listener and handler classes built with this fragment. Photo picks and full-screen viewer
 * results come back through onActivityResult, which uploads the new image or rebuilds the matching
 * gallery.
 */
package com.quasano.peonylespark.Profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.AlbumViewPageAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.util.AnimationUtils;
import com.quasano.peonylespark.util.AudioUtil;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PhotoUploader;
import com.quasano.peonylespark.util.RecordButton;
import com.quasano.peonylespark.util.TypeTextView;
import com.quasano.peonylespark.util.UIHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.charmas.android.tagview.TagView;

import us.feras.ecogallery.EcoGallery;
import us.feras.ecogallery.EcoGalleryAdapterView;

/**
 * Fragment showing a user's profile
 *
 */
public class UserProfileFragment extends CancelableFragment implements EcoGalleryAdapterView.OnItemClickListener {
	/**
	 * Id of the profiled user. When it is null or empty, liking, following, rating and loading the
	 * profile all return without sending a request.
	 */
	String userId;
	String nickName;
	String avatarUrl;
	String roleId;
    protected boolean isLoaded = false;
    /**
     * Set by loadProfile before it sends the profile request; while it stays true, further
     * loadProfile calls return at once.
     */
    boolean isRequesting = false;

    private LinearLayout actionSection;
    private LinearLayout photoSection;
    private LinearLayout voiceSection;
    LinearLayout moreRow;
    LinearLayout followButton;
    private LinearLayout statsSection;
    private LinearLayout moreSection;
    private LinearLayout photoSectionTop;
    private LinearLayout bioSection;
    private LinearLayout nameSection;
    private LinearLayout ratingSection;

	TextView distanceLabel;
    private TextView nameText;
    private TextView signatureText;

    private LinearLayout rateSection;
    private ImageView rateStar1;
    private ImageView rateStar2;
    private ImageView rateStar3;
    
    private LinearLayout leftStarsSection;
	private LinearLayout rightStarsSection;
	LinearLayout photoSectionBottom;

    private ImageView backIcon;
    private ImageView editIcon;
    private ImageView editButtonIcon;
    private ImageView shareIcon;
    private ImageView menuIcon;
    private ImageView avatarView;
    ImageView voiceIcon;
    ImageView followIcon;
    private ImageView moreIcon;
    
    String bio;
    String[] actionItems;
    private ImageView likeIconView;
    ImageView lockIcon;

    private ImageView galleryIcon1;
    private ImageView galleryIcon2;

    /**
     * Static, so one list is shared by every instance. addPhoto appends one entry for each new
     * public photo, and onItemClick passes the list to the full-screen viewer only for the public
     * album.
     */
    public static ArrayList sharedGalleryIndex;

    /**
     * Album mode of the slot the user tapped, kept across the picker round trip. In
     * onActivityResult a value of 1 or less means an album upload and anything larger means the
     * avatar.
     */
    private int selectedPhotoIndex;

    /**
     * Bitmap waiting to be sent by uploadPhoto. onActivityResult sets it from the picker result
     * before calling uploadPhoto.
     */
    Bitmap pendingBitmap = null;

    private ScrollView scrollView;
    private ImageView vipBadge = null;
    TextView ageText2;

    TextView heightLabel;
    TextView weightLabel;
    TextView goalLabel;
    TextView roleLabel;
    TextView rankText;
    
    TextView ageLabel;
    TextView starCountText;
    TextView likeCountText;
    TextView followCountLabel;
    TextView likeCountLabel;
    TextView starLabel;
    TextView followLabel;
    TextView starCountLabel;
    TextView bioText;
    
    TextView cityLabel;
    TextView voiceLabel;
    TypeTextView bioTypeView;
    
    private EcoGallery publicGallery = null;
    private EcoGallery privateGallery = null;
	RecordButton recordButton;
    AudioUtil audioPlayer;
    
    TextView hobbyLabel;
    TextView tagLabel;
    LinearLayout infoSection;
    
    private LinearLayout starLevelLayout;
    private LinearLayout tagsSection;
    LinearLayout hobbyRow;
    
    protected TagView interestTags;
    protected TagView hobbyTags;

    RelativeLayout bioContainer;
    RelativeLayout starContainer;

    ImageView starButton;
    private ImageView likeIcon;
    ImageView starIcon;
    
    protected TagView.Tag[] interestTagItems;
    protected TagView.Tag[] hobbyTagItems;
    
    
    Handler handler = new PlayProgressHandler(this);

    /**
     * For another user's profile, true makes refreshPrivateAlbum list the real private photo URLs
     * and pad with EMPTY_URL; false replaces every slot with LOCKED_URL.
     */
    boolean isPrivateLocked = false;
    boolean isLiked = false;
    boolean isFollowed = false;
    /**
     * Changed locally by toggleLike before the server answers. It can drop below zero, but
     * updateLikeCount never displays less than 0.
     */
    int likeCount = 0;

    boolean isFriend = false;

	private PhotoUploader photoUploader = null;

    String signature;
    private String profileSummary;

	String requestUrl;
	String heightText;
	String weightText;
	String ageText;
	String voiceUrl;

	double distanceKm;
	double latitude;
	double longitude;
	int starLevel;
	int starLevelRaw = 0;
	int levelValue;
	int ratingValue;
	int vipLevel;
	int screenWidth = 0;
	
	boolean isStarsShown;
	boolean isAnimating = false;
	
    /**
     * Display list for the public gallery, built by refreshPublicAlbum from publicPhotos plus
     * placeholder strings. publicPhotos keeps only the real photo URLs.
     */
    private List albumUrls = new ArrayList();
    /**
     * Display list for the private gallery, built by refreshPrivateAlbum from privatePhotos.
     */
    private List privateUrls = new ArrayList();
    ArrayList publicPhotos = new ArrayList();
    ArrayList privatePhotos = new ArrayList();

	/**
	 * Timer and task started by startStarRotation. cancelTimers cancels both and sets them to
	 * null.
	 */
	private Timer rotationTimer;
    private TimerTask rotationTask;
    
	double rotationAngle;
	double starScale;


	View starBar;
	private TextView rateHint;

	boolean isFetching = false;
	
	/**
	 * Three flags read by updateView, one for each of rateStar1 to rateStar3. If any one is true,
	 * the rate hint is hidden.
	 */
	public boolean[] levelFlags;
	
	
	/*
	 * Builds the action menu for another user's profile, or shows the edit button on the own profile
	 */
	final void setupActionButtons() {
        // The menu array is sized by follow state: 4 entries with the follow-related item at index
        // 3 when already followed, otherwise 3. Index 0 is the voice item, chosen by isFriend,
        // then block and report. The edit and share icons share one list listener. On the user's
        // own profile the edit icon is replaced by the edit button instead.
        if(!isOwnProfile())
        {
            if(isFollowed) {
            	actionItems = new String[4];
            	actionItems[3] = getResources().getString(R.string.menu_action_follow_rv);
            } else {
            	actionItems = new String[3];
            }
            if(isFriend) {
            	actionItems[0] = getResources().getString(R.string.menu_action_voice_rv);
            }else {
            	actionItems[0] = getResources().getString(R.string.menu_action_voice_request);
            }
            actionItems[1] = getResources().getString(R.string.menu_action_block);
            actionItems[2] = getResources().getString(R.string.menu_action_report);
            
            ListSelectionClickListener actionListener = new ListSelectionClickListener(UserProfileFragment.this);
            editIcon.setOnClickListener(actionListener);
            shareIcon.setOnClickListener(actionListener);
        }
        else
        {
            editIcon.setVisibility(View.GONE);
            editButtonIcon.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * Created when the fragment is constructed, so onCreateView can attach this one instance to
	 * the name section, star count and star icon.
	 */
	public View.OnClickListener headerClickListener = new AudioPlayClickListener(UserProfileFragment.this);
	

	final void askValidateVoice() {
		// Sends a GET to ask_validate_voice/<userId>; the response handler is given the fragment
		// and its activity.
		HttpClient.get("ask_validate_voice/" + userId, null, new NoOpFeedbackHandler(this, getSherlockActivity()));
	}

    /**
     * Toggle UI status of the love icon
     */
    final void toggleLike() {
    	// Nothing is sent for a missing user id, so no like or unlike is ever posted without a
    	// target.
    	if(userId == null || userId.isEmpty()) {
    		return;
    	}
    	
    	// The change is applied locally before the request: unliking decrements and sends DELETE,
    	// liking increments and sends PUT to the same user_like/<userId> path. The count is not
    	// rolled back here if the request fails.
    	if(isLiked) {
    		String url = "user_like/" + userId;
    		isLiked = false;
    		likeCount--;
        	HttpClient.delete(url, null, new NoOpJsonResponseHandler(this, getSherlockActivity()));
    	}
    	else if(!isLiked) {
    		String url = "user_like/" + userId;
    		isLiked = true;
    		likeCount++;
        	HttpClient.put(url, new NoOpResponseHandler(this, getSherlockActivity()));
    	}
    	
    	updateLikeCount();

    }

    final void toggleFollow() {
    	// isFetching blocks repeated taps while a follow request is pending; this method only sets
    	// it and never clears it.
    	if(isFetching || userId == null || userId.isEmpty()) {
    		return;
    	}

		isFetching = true;
	
		// The follow button is shown when the user is currently followed and hidden when not. This
		// happens before the request is sent.
		if(isFollowed) {
			followButton.setVisibility(View.VISIBLE);
			followIcon.setVisibility(View.VISIBLE);
		} else {
			followButton.setVisibility(View.GONE);
			followIcon.setVisibility(View.GONE);
		} 

        String format = "friendship/%s/%s/%s";
    	// Builds for example friendship/follow/<currentUserId>/<userId>, or unfollow when already
    	// followed.
    	HttpClient.get(String.format(format, isFollowed ? "unfollow": "follow", User.getCurrent().UserID, userId), null, new FollowToggleHandler(this, getSherlockActivity()));
    }
    
    private void updateLikeCount() {

		// Negative counts show as "0"; for example, likeCount -1 displays "0".
		String formattedCount = String.valueOf(likeCount > 0 ? likeCount : 0);

    	likeCountText.setText(formattedCount);

    	int imageRes = R.drawable.ic_love;
    	if(isLiked) {
    		imageRes = R.drawable.ic_loved;
    	}

    	likeIcon.setImageResource(imageRes);
    }

    /**
     * Dialog shown when a LOCKED_URL slot is tapped. The title is formatted with the private
     * prompt string and the message with nickName.
     */
    final void showLockedDialog() {
        String messageFormat = getString(R.string.dialog_add_friend_content);
		AlertDialog.Builder builder = new AlertDialog.Builder(getSherlockActivity());
		builder.setTitle(String.format(getString(R.string.dialog_add_friend_title), getString(R.string.prompt_private)))
		       .setMessage(String.format(messageFormat, nickName))
		       .setPositiveButton(R.string.button_ok, new ClearDialogConfirmListener(this))
		       .setNegativeButton(R.string.button_cancel, new DialogCancelListener(this));
		builder.create().show();

    }

    final void addFriend() {
       String url = String.format("add_friend/%s", userId);
       HttpClient.get(url, new RequestParams(), new NoOpJsonHandler(this, getSherlockActivity()));    	
    }
    
    /**
     * Reads the text after the first '?' as a float and truncates it; for example "…?3.7" gives
     * levelValue 3. Non-numeric text makes Float.valueOf throw NumberFormatException, which is not
     * caught here.
     */
    final void parseLevelFromUrl() {
    	if(requestUrl != null) {
    		int i = requestUrl.indexOf("?");
    		if(i >= 0) {
    			levelValue = (int)Float.valueOf(requestUrl.substring(i + 1)).floatValue();
    		}
    	}
    }

	/**
	 * Only hides the icon and gallery when there are no public photos; nothing in this method
	 * shows them again.
	 */
	final void refreshPublicAlbum() {
		if(publicPhotos.size() == 0) {
			galleryIcon1.setVisibility(View.GONE);
			publicGallery.setVisibility(View.GONE);
		}

		albumUrls = new ArrayList();

		int count = 0;

		// Real URLs come first, then the list is padded to 6 slots: ADD_URL on the own profile,
		// EMPTY_URL otherwise. The own profile gets one more ADD_URL at the end. For example, 2
		// photos on the own profile give 2 URLs plus 5 ADD_URL, 7 in all, and 8 photos on another
		// profile give just the 8 URLs.
		while(count < publicPhotos.size()) {
			albumUrls.add(publicPhotos.get(count));
			count++;
		}

		while(count < 6) {
			albumUrls.add(isOwnProfile() ? "ADD_URL" : "EMPTY_URL");
			count++;
		}
		if(isOwnProfile()) {
			albumUrls.add("ADD_URL");
		}
	}

	final void refreshPrivateAlbum() {
		int count = 0;
		privateUrls = new ArrayList();

		// The tags section is hidden on the own profile or when isPrivateLocked is true.
		if(isOwnProfile() || isPrivateLocked) {
			tagsSection.setVisibility(View.GONE);
		}

		// Another user's private gallery is hidden when it has no photos. The own profile always
		// shows it so its add slots stay reachable.
		if(privatePhotos.size() == 0 && !isOwnProfile()) {
			galleryIcon2.setVisibility(View.GONE);
			privateGallery.setVisibility(View.GONE);
		} else {
			privateGallery.setVisibility(View.VISIBLE);
		}

		// Real URLs are used on the own profile or when isPrivateLocked is true; otherwise each
		// photo becomes LOCKED_URL, so another user's locked photos are never handed to the
		// adapter.
		while(count < privatePhotos.size()) {
			if(isOwnProfile()) {
				privateUrls.add(privatePhotos.get(count));
			}
			else if(isPrivateLocked) {
				privateUrls.add(privatePhotos.get(count));
			}
			else {
				privateUrls.add("LOCKED_URL");
			}

			count++;
		}

		// Pads to 6 slots the same way: ADD_URL for the own profile, EMPTY_URL when
		// isPrivateLocked is true, LOCKED_URL otherwise. The own profile gets one more ADD_URL at
		// the end, matching the public album.
		while(count < 6) {
			if(isOwnProfile()) {
				privateUrls.add("ADD_URL");
			}
			else if(isPrivateLocked)
			{
				privateUrls.add("EMPTY_URL");
			}
			else
			{
				privateUrls.add("LOCKED_URL");
			}
 			count++;
		}

		if(isOwnProfile()) {
			privateUrls.add("ADD_URL");
		}
	}
	
    /**
     * The own profile also saves each list to the current user, with index 0 for interests and 1
     * for hobbies, and passes true to createTags; other profiles pass false. Each tag view is
     * skipped if it was not found in the layout.
     */
    void refreshTags(List interestTags1, List hobbyTags1) {
		if(interestTags != null) {
			if(isOwnProfile()) {
				User.getCurrent().saveTags(interestTags1, 0);

				interestTagItems = interestTags.createTags(interestTags1, true, 0);
				interestTags.setTags(interestTagItems, "  ");
			} else {
				interestTagItems = interestTags.createTags(interestTags1, false, 0);				
				interestTags.setTags(interestTagItems, "  ");
			}
		}
		
		if(hobbyTags != null) {
			if(isOwnProfile()) {
		        User.getCurrent().saveTags(hobbyTags1, 1);

				hobbyTagItems = hobbyTags.createTags(hobbyTags1, true, 1);
		        hobbyTags.setTags(hobbyTagItems, "");
			} else {
				hobbyTagItems = hobbyTags.createTags(hobbyTags1, false, 1);
				hobbyTags.setTags(hobbyTagItems, "");
			}
		}
		

	}

	/**
	 * Only swaps the items of an adapter that already exists, which updateView creates. Before
	 * updateView has run, the call does nothing.
	 */
	private void refreshGallery(EcoGallery gallery, List urls) {
		if(urls != null) {
			AlbumViewPageAdapter adapter = (AlbumViewPageAdapter) gallery.getAdapter();
			if(adapter != null) {
				adapter.setItems(urls);
				adapter.notifyDataSetChanged();
			}
		}
	}


	String getMarriageText(int marriage) {
		// Indexes straight into the string array, so a value outside the array throws
		// ArrayIndexOutOfBoundsException.
		return getResources().getStringArray(R.array.marriage_array)[marriage];
	}

	private String getLevelName(int level)
	{
		return getResources().getStringArray(R.array.level_name_array)[level];
	}

    
    public void updateView() {
    	// The whole update is in one try block. Any exception, such as NumberFormatException from
    	// parsing heightText, weightText or roleId, is logged and every later step is skipped.
    	try {

	        // A current user with Star of 4 or more sees the star button. The own-profile check
	        // that follows hides it again, so it never shows on one's own profile.
	        if(User.getCurrent().Star >= 4) {
	        	starButton.setVisibility(View.VISIBLE);
	        }

	        if(isOwnProfile()) {
	        	ratingSection.setVisibility(View.GONE);
	        	starButton.setVisibility(View.GONE);
	        }
	        
			if(bioSection != null && !isOwnProfile()) {
				bioSection.setVisibility(View.VISIBLE);
			}
			
			if(levelFlags[0] || levelFlags[1] || levelFlags[2]) {
				rateHint.setVisibility(View.GONE);
			}

			if(levelFlags[0]) {
				rateStar1.setVisibility(View.VISIBLE);
			} else {
				rateStar1.setVisibility(View.GONE);
			}

			if(levelFlags[1]) {
				rateStar2.setVisibility(View.VISIBLE);
			} else {
				rateStar2.setVisibility(View.GONE);
			}
			
			if(levelFlags[2]) {
				rateStar3.setVisibility(View.VISIBLE);
			} else {
				rateStar3.setVisibility(View.GONE);
			}

			
			ImageHelper.setStarLevel(getSherlockActivity(), starLevelLayout, starLevel);
			
	        // When bio is empty this summary becomes the text, and it needs heightText, weightText
	        // and roleId to be integer strings.
	        profileSummary = String.format(this.getString(R.string.info_user_profile_summary), ageText, DistanceHelper.ConvertHeight(Integer.parseInt(heightText)), DistanceHelper.ConvertWeight(Integer.parseInt(weightText)), UIHelper.getRoleString(getSherlockActivity(), Integer.parseInt(roleId)));

	        String content = bio;

	        // Bios over 90 characters are cut to the first 90 plus "...", 93 characters in all. An
	        // empty or null bio is replaced by profileSummary and also saved back into bio.
	        if(bio != null && bio.length() > 90) {
	        	content = bio.substring(0, 90) + "...";
	        } else if(bio == null || bio.isEmpty()) {
	        	bio = profileSummary;
	        	content = bio;
	        }

	        bioText.setText(content);
	        Linkify.addLinks(bioText, Linkify.ALL);

			// New adapters are built on each call, mode 1 for the public gallery and 0 for the
			// private one. The mode later tells onItemClick and selectImage which album was
			// tapped.
			AlbumViewPageAdapter adapter = new AlbumViewPageAdapter(getSherlockActivity(), albumUrls, publicPhotos, 1, publicGallery.getLayoutParams().height);
			publicGallery.setAdapter(adapter);
	        // Opens on the third item when there are more than 2 photos, otherwise on the second.
	        // Both are counted on the real photo list, not the padded URL list.
	        if(publicPhotos.size() > 2) {
	            publicGallery.setSelection(2);
	        } else {
	            publicGallery.setSelection(1);
	        }

			AlbumViewPageAdapter adapter2 = new AlbumViewPageAdapter(getSherlockActivity(), privateUrls, privatePhotos, 0, privateGallery.getLayoutParams().height);
			privateGallery.setAdapter(adapter2);
	        if(privatePhotos.size() > 2) {
	            privateGallery.setSelection(2);
	        } else {
	            privateGallery.setSelection(1);
	        }

	        publicGallery.setOnItemClickListener(this);
	        privateGallery.setOnItemClickListener(this);
	        updateLikeCount();

	        if(signature != null) {
	            signatureText.setText(signature);
	        }

	        // VIP level 0 or below hides the badge; otherwise its image comes from
	        // ImageHelper.getVipImg.
	        if(vipLevel > 0)
	        {
	        	vipBadge.setVisibility(View.VISIBLE);
	        	vipBadge.setImageResource(ImageHelper.getVipImg(vipLevel));
	        }
	        else
	        {
	        	vipBadge.setVisibility(View.GONE);
	        }

    	}
    	catch(Exception e) {
    		Log.e("user", "update", e);
    	}
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState)
    {
		View view = null;
		
		// KitKat and newer inflate fragment_user; older releases inflate fragment_user_legacy.
		// Both layouts must contain every id looked up below, or a later cast or call on null
		// fails.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        	view = inflater.inflate(
            R.layout.fragment_user, root, false);
        } else {
        	view = inflater.inflate(
            R.layout.fragment_user_legacy, root, false);
        }

        avatarView = (ImageView) view.findViewById(R.id.imageViewAvatar);

        interestTags = (TagView)view.findViewById(R.id.userInterests);
        hobbyTags = (TagView)view.findViewById(R.id.hobby_tags);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getSherlockActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Screen width in pixels, kept in screenWidth.
        screenWidth = displaymetrics.widthPixels;

        backIcon = (ImageView)view.findViewById(R.id.imageViewBack);
        shareIcon = (ImageView)view.findViewById(R.id.imageViewShare);
        editIcon = (ImageView)view.findViewById(R.id.imageViewEdit);
        editButtonIcon = (ImageView)view.findViewById(R.id.editIcon);
        menuIcon = (ImageView)view.findViewById(R.id.imageViewMenu);
        distanceLabel = (TextView)view.findViewById(R.id.textViewDistance);
        cityLabel = (TextView)view.findViewById(R.id.textViewCity);

        // Back and menu icons share one listener.
        View.OnClickListener backActivityClickListener = new ProfileBackClickListener(UserProfileFragment.this);
        backIcon.setOnClickListener(backActivityClickListener);
        menuIcon.setOnClickListener(backActivityClickListener);

        weightLabel = (TextView)view.findViewById(R.id.textViewWeight);
        signatureText = (TextView)view.findViewById(R.id.labelSignature);
        ageLabel = (TextView)view.findViewById(R.id.textViewAge);
        goalLabel = (TextView)view.findViewById(R.id.textViewGoal);
        starCountLabel = (TextView)view.findViewById(R.id.labelStar);

        starBar = view.findViewById(R.id.viewStarBar);

        rankText = (TextView)view.findViewById(R.id.textViewRank);
        voiceLabel = (TextView)view.findViewById(R.id.textViewVoice);

        starCountText = (TextView)view.findViewById(R.id.textViewStarCount);
        heightLabel = (TextView)view.findViewById(R.id.textViewHeight);
        roleLabel = (TextView)view.findViewById(R.id.userRole);

        starLabel = (TextView)view.findViewById(R.id.textViewStar);

        bioText = (TextView)view.findViewById(R.id.textViewBio);

        likeCountLabel = (TextView)view.findViewById(R.id.labelLikeCount);
        likeCountText = (TextView)view.findViewById(R.id.textViewLikeCount);
        followLabel = (TextView)view.findViewById(R.id.textViewFollow);
        followButton = (LinearLayout)view.findViewById(R.id.viewFollow);
        followIcon = (ImageView)view.findViewById(R.id.imageViewFollow);
        followCountLabel = (TextView)view.findViewById(R.id.textViewFollowCount);
		voiceSection = (LinearLayout)view.findViewById(R.id.viewVoice);
		photoSection = (LinearLayout)view.findViewById(R.id.viewPhoto);
		starIcon = (ImageView)view.findViewById(R.id.imageViewStar);
		statsSection = (LinearLayout)view.findViewById(R.id.viewStats);
		tagsSection = (LinearLayout)view.findViewById(R.id.viewTags);
		actionSection = (LinearLayout)view.findViewById(R.id.actionSection);
		moreSection = (LinearLayout)view.findViewById(R.id.more_section);
    	ratingSection = (LinearLayout)view.findViewById(R.id.ratingSection);
    	
		recordButton = (RecordButton)view.findViewById(R.id.btnRecord);
        voiceIcon = (ImageView)view.findViewById(R.id.imageViewVoice);
        lockIcon = (ImageView)view.findViewById(R.id.imageViewLock);
       
        nameText = (TextView)view.findViewById(R.id.nameText);
 		likeIconView = (ImageView)view.findViewById(R.id.imageViewLikeIcon);
 		
 		nameSection = (LinearLayout)view.findViewById(R.id.nameSection);

		infoSection = (LinearLayout)view.findViewById(R.id.infoSection);
 		ageText2 = (TextView)view.findViewById(R.id.ageText2);
 		
 		hobbyRow = (LinearLayout)view.findViewById(R.id.hobbyRow);
        hobbyLabel = (TextView)view.findViewById(R.id.hobby_label);
        tagLabel = (TextView)view.findViewById(R.id.tag_label);
    	moreRow = (LinearLayout)view.findViewById(R.id.moreRow);

    	starLevelLayout = (LinearLayout)view.findViewById(R.id.starLevelLayout);
    	starContainer = (RelativeLayout)view.findViewById(R.id.viewStar);
    	starButton = (ImageView)view.findViewById(R.id.imageViewRateStar);
    	scrollView = (ScrollView)view.findViewById(R.id.scrollView);
    	galleryIcon1 = (ImageView)view.findViewById(R.id.galleryIcon1);
    	galleryIcon2 = (ImageView)view.findViewById(R.id.galleryIcon2);
    	bioTypeView = (TypeTextView)view.findViewById(R.id.text);
    	bioContainer = (RelativeLayout)view.findViewById(R.id.bioContainer);
    	rateSection = (LinearLayout)view.findViewById(R.id.rateSection);
    	rateStar1 = (ImageView)view.findViewById(R.id.rateStar1);
    	rateStar3 = (ImageView)view.findViewById(R.id.rateStar3);
    	rateStar2 = (ImageView)view.findViewById(R.id.rateStar2);
    	photoSectionBottom = (LinearLayout)view.findViewById(R.id.viewPhotoBottom);
    	rateHint = (TextView)view.findViewById(R.id.rateHint);


        starContainer.setOnClickListener(new ProfileRefreshClickListener(UserProfileFragment.this));
        
        // Initializes the shared animation offsets before any star animation can run.
        AnimationUtils.initOffset(getSherlockActivity());
        AnimationUtils.setOffset(10, -320);
        
        // Needs starButton and starContainer to be assigned, which they are above.
        bindStarClickListeners();
        rateSection.setOnClickListener(new DismissClickListener(UserProfileFragment.this));

        starLevelLayout.setOnClickListener(new ProfileWebLinkClickListener(UserProfileFragment.this));
        
    	view.findViewById(R.id.viewPhotoBottom).setOnClickListener(new ProfileVerifyClickListener(UserProfileFragment.this));

        moreIcon = (ImageView)view.findViewById(R.id.moreIcon);

        // The own profile shows the record button and voice icon and turns the name section into a
        // 120×40 dp framed edit button. A 21 dp star icon is placed beside it.
        if(isOwnProfile())
        {
        	recordButton.setVisibility(View.VISIBLE);
        	voiceIcon.setVisibility(View.VISIBLE);

        	nameSection.setBackgroundResource(R.drawable.frame_checked_transparent);

        	ViewGroup.LayoutParams layoutParams = nameSection.getLayoutParams();

        	LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(UIHelper.dip2px(21), UIHelper.dip2px(21));
        	layoutParams2.setMargins(2,0, UIHelper.dip2px(6.0f),0);
        	layoutParams2.gravity = Gravity.CENTER;
        	
        	starIcon.setLayoutParams(layoutParams2);
        	
        	layoutParams.height = (int)(UIHelper.dip2px(40.0f));
        	layoutParams.width = (int)(UIHelper.dip2px(120.0f));
        	nameSection.setLayoutParams(layoutParams);
        }
        else
        {
        	recordButton.setVisibility(View.GONE);
        	voiceIcon.setVisibility(View.GONE);
        }
        
        if(isOwnProfile())
        {
        	actionSection.setVisibility(View.GONE);
        	moreIcon.setVisibility(View.GONE);
        }
        else
        {
	        actionSection.setOnClickListener(new SelfFeedsClickListener(UserProfileFragment.this));
        }

        rightStarsSection = (LinearLayout)view.findViewById(R.id.rightStarsSection);
        leftStarsSection = (LinearLayout)view.findViewById(R.id.leftStarsSection);

        rightStarsSection.setVisibility(View.GONE);
        leftStarsSection.setVisibility(View.VISIBLE);

        photoSection.setVisibility(View.VISIBLE);

        // Only other users' profiles get a follow listener; the own profile hides the follow
        // controls. It shows the more icon when the fragment is a UserProfileFragmentMenu.
        if(!isOwnProfile()) {
            followButton.setOnClickListener(new DismissClickListener(UserProfileFragment.this));
        }
        else {
        	followIcon.setVisibility(View.GONE);
        	followButton.setVisibility(View.GONE);

        	if(UserProfileFragment.this instanceof UserProfileFragmentMenu) {
        		menuIcon.setImageResource(R.drawable.ic_more);
        	}
        }

        View.OnClickListener listener2 = new OpenDescClickListener(UserProfileFragment.this);
        bioText.setOnClickListener(listener2);

        publicGallery = (EcoGallery)view.findViewById(R.id.publicAlbum);
        privateGallery = (EcoGallery)view.findViewById(R.id.privateAlbum);

        bioSection = (LinearLayout)view.findViewById(R.id.bioSection);

        // On the own profile the bio section opens profile editing; for other users it sends a
        // message.
        if(isOwnProfile())
        {
        	nameText.setText(getString(R.string.button_edit_profile));
        	bioSection.setBackgroundColor(Color.TRANSPARENT);
        	likeIconView.setImageResource(R.drawable.ic_edit_dark);

        	bioSection.setOnClickListener(new EditProfileClickListener(UserProfileFragment.this));
        }
        else
        {
        	bioSection.setVisibility(View.VISIBLE);
        	bioSection.setOnClickListener(new SendMessageClickListener(UserProfileFragment.this));
        }

        photoSectionTop = (LinearLayout)view.findViewById(R.id.viewPhotoTop);
        photoSectionTop.setOnClickListener(new OpenMapClickListener(UserProfileFragment.this));

        likeIcon =  (ImageView)view.findViewById(R.id.imageViewLike);
        moreSection.setOnClickListener(new LikeMeClickListener(UserProfileFragment.this));

        vipBadge = (ImageView)view.findViewById(R.id.imageViewVipBadge);
        // INVISIBLE keeps the badge's space in the layout until updateView chooses VISIBLE or
        // GONE.
        vipBadge.setVisibility(View.INVISIBLE);

        view.findViewById(R.id.viewActionBottom).setOnClickListener(new ProfileShareClickListener(UserProfileFragment.this));

        recordButton.setOnStartRecordListener(new RecordStartListener(UserProfileFragment.this));

        recordButton.setOnFinishedRecordListener(new RecordFinishedListener(UserProfileFragment.this));
 
        // The name section plays audio only on other users' profiles, since on the own profile it
        // is the edit-profile button. The star count and star icon get the listener in both cases.
        if(!isOwnProfile()) {
        	nameSection.setOnClickListener(headerClickListener);
        	starCountText.setOnClickListener(headerClickListener);
        	starIcon.setOnClickListener(headerClickListener);
        }
        else {
        	starCountText.setOnClickListener(headerClickListener);
        	starIcon.setOnClickListener(headerClickListener);
        }

        ImageHelper.displayImage(avatarUrl, ImageHelper.getAvatarURL(avatarUrl), avatarView);

        // The tags-section listener is attached only when isPrivateLocked is false, judged at view
        // creation time.
        if(!isPrivateLocked)
        {
        	tagsSection.setOnClickListener(new UserActionClickListener(UserProfileFragment.this));
        }
        
        return view;
    }

	@Override
	public void onDetach() {
        // Hosts of type ResponsiveUIActivity get their action bar shown again when the fragment
        // leaves. onAttach hid it for hosts other than UserProfileActivity.
        if(getSherlockActivity() instanceof ResponsiveUIActivity) {
	        ((ResponsiveUIActivity)getSherlockActivity()).getSupportActionBar().show();
	        setActionBarVisible(true);
        }

		super.onDetach();
	}

    private void selectImage(int index) {
    	// The index is kept so that onActivityResult knows whether the result goes to an album or
    	// to the avatar. A new PhotoUploader replaces any earlier one.
    	selectedPhotoIndex = index;
    	photoUploader = new PhotoUploader(getSherlockActivity());
    	photoUploader.selectImage(index);
    }

    final void setStarCountText(int count) {
        String format = "";
        starCountText.setText(String.format(format, count));
    }

	@Override
	public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
		// Placeholder strings choose the action: ADD_URL always opens the picker, EMPTY_URL opens
		// it only on the own profile, and LOCKED_URL opens the add-friend dialog. Anything else is
		// a real photo URL.
		AlbumViewPageAdapter adapter = (AlbumViewPageAdapter)parent.getAdapter();
		String urlString = (String) adapter.getItem(position);

		if(urlString.equalsIgnoreCase("ADD_URL")) {
			selectImage(adapter.mode);
		} else if(urlString.equalsIgnoreCase("EMPTY_URL")) {
			if(isOwnProfile()) {
				selectImage(adapter.mode);
			}
		} else if(urlString.equalsIgnoreCase("LOCKED_URL")) {
			showLockedDialog();
		} else {
			// Request code 10 is used for the public album (mode above 0) and 20 for the private
			// one; only the public intent carries sharedGalleryIndex.
			int resultId = adapter.mode > 0 ? 10 : 20;

			Intent intent = resultId == 20 ? 
					FullScreenPhotoActivity.createIntent(getSherlockActivity(), adapter.urls, userId, nickName, position, adapter.mode) :
					FullScreenPhotoActivity.createIntent(getSherlockActivity(), sharedGalleryIndex, adapter.urls, userId, nickName, position, adapter.mode);

			// Other users' profiles use request code 30, which onActivityResult does not handle,
			// so those results cause no gallery rebuild.
			if(isOwnProfile()) {
				startActivityForResult(intent, resultId);
			} else {
				startActivityForResult(intent, 30);
			}
		}
	}


    /**
     * Each value is overwritten only when present. onAttach runs before onCreate, so arguments
     * override values taken from a UserProfileActivity host.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
        	if(arguments.getString("uid") != null) {
        		userId = arguments.getString("uid");
        	}

        	if(arguments.getString("nickName") != null) {
        		nickName = arguments.getString("nickName");
        	}

        	if(arguments.getString("avatar") != null) {
        		avatarUrl = arguments.getString("avatar");
        	}
        }
    }

    private void bindStarClickListeners() {
    	// Each child of starContainer must be a RelativeLayout whose first child is an ImageView,
    	// or the casts below throw ClassCastException. Every star gets its own
    	// RatingClickListener.
    	starButton.setOnClickListener(new AudioPlayToggleListener(UserProfileFragment.this));

    	for(int i = 0; i < starContainer.getChildCount(); i++ ) {
            RelativeLayout star = (RelativeLayout)starContainer.getChildAt(i);
            ImageView imageView = (ImageView)star.getChildAt(0);
            imageView.setOnClickListener(new RatingClickListener(UserProfileFragment.this));
        }
    }
    
    /**
     * The parameter userId shadows the field. Nothing is posted for a null or empty id.
     */
    final void rateUser(String userId, int rate) {
    	if (userId != null && !userId.isEmpty()) {
	    	RequestParams requestParams = new RequestParams();
			requestParams.put("rate", rate);
			requestParams.put("user_id", userId);
			HttpClient.post("rate", requestParams, new HideOverlayHandler(this));
    	}
    }

    void uploadVoice(String filePath, int duration) {
        try {
           	// The lock icon is shown and the star count, star icon, voice icon and record button
           	// are hidden while the upload is pending.
           	if(lockIcon != null) {
           		lockIcon.setVisibility(View.VISIBLE);
           		starCountText.setVisibility(View.GONE);
           		starIcon.setVisibility(View.GONE);
           		voiceIcon.setVisibility(View.GONE);
           	}

        	if(recordButton != null) {
        		recordButton.setVisibility(View.GONE);
        	}

        	
	        // Any playing audio is disposed and stopped, and the progress bar width is reset to 0
	        // before the old player is dropped.
	        if(audioPlayer != null) {
	            audioPlayer.dispose();
	            audioPlayer.stopPlay();

				ViewGroup.LayoutParams params = starBar.getLayoutParams();
				params.width = 0;

				starBar.setLayoutParams(params);
	            audioPlayer = null;
	        }

            RequestParams param = new RequestParams();
            // RequestParams.put with a File throws FileNotFoundException for a missing path; the
            // catch below logs it and nothing is sent.
            param.put("audio", new File(filePath));
            param.put("audio_duration", String.valueOf(duration));
            HttpClient.post("validate_voice", param, new AudioUrlResponseHandler(UserProfileFragment.this, getSherlockActivity()));
        } catch (Exception e) {
            Log.e(e.toString());
        }
    }

    private void loadProfile() {
    	// Returns while a request is pending or when there is no user id, so the call from every
    	// onResume is safe to repeat.
    	if(isRequesting) return;
        if(userId == null || userId.isEmpty()) return; 

        isRequesting = true;

        RequestParams params = new RequestParams();
        params.put("user_id", userId);
        params.put("", (new Date()).toString());

		// The handle is kept in the inherited requestHandle field.
		requestHandle = HttpClient.get("profile", params, new UserProfileInfoHandler(UserProfileFragment.this, getSherlockActivity()));
    }

    final void startStarRotation() {
		ViewGroup.LayoutParams params = starBar.getLayoutParams();
        params.width = 0;

        rotationAngle = (double)-100 / (double)100;

        int step = (int)rotationAngle / 100;
        starScale = starScale * (step + starScale) / step;

        starBar.setLayoutParams(params);
        // A new Timer runs the progress task first after 100 ms, then every 30 ms, until
        // cancelTimers cancels it.
        rotationTimer = new Timer();
        rotationTask = new AudioProgressTimerTask(UserProfileFragment.this);        
 		rotationTimer.schedule(rotationTask, 100, 30);
    }
	
    protected boolean isOwnProfile() {
        // Case-insensitive match against the current user's id; a null or empty userId is never
        // treated as the own profile.
        return userId != null && !userId.isEmpty() && userId.equalsIgnoreCase(User.getCurrent().UserID);
    }


    private void uploadPhoto(int photoType) {
    	// Needs both a PhotoUploader from selectImage and a bitmap set in onActivityResult;
    	// otherwise nothing is uploaded. photoType goes to the server as "type" and is also handed
    	// to the response handler.
    	if (photoUploader != null && pendingBitmap != null) {
	        try {
	        	RequestParams params = new RequestParams();
	        	params.put("", PhotoUploader.bitMapToInputStream(pendingBitmap));
	        	params.put("type", String.valueOf(photoType));
	            HttpClient.post("album", params, new PhotoLoadHandler(UserProfileFragment.this, getSherlockActivity(), photoType));
	        } catch (Exception e) {
	            Log.e("Exception", e.toString());
	        }
    	}
	}

    private void uploadAvatar() {
    	// Posts the uploader's temp file to avatar. The method reads photoUploader without a null
    	// check, so callers must have set it, as onActivityResult does.
    	if (photoUploader.getTempFile() != null) {
	        try {
	        	RequestParams params = new RequestParams();
	        	params.put("", photoUploader.getTempFile());
	            HttpClient.post("avatar", params, new AvatarUpdateHandler(UserProfileFragment.this));
	        } catch (Exception e) {
	            Log.e("Exception", e.toString());
	        }
    	}
	}
    
	public String getRankLabel(int ratingLevel, int fans) {
		String rankStr;

		// Returns an empty string unless both ratingLevel and fans are positive. The threshold at
		// index ratingLevel-1 picks the label: fans below it give labels[ratingLevel-1], otherwise
		// labels[ratingLevel]. For example, ratingLevel 3 and fans 25 compare with 21, so
		// labels[3] is returned.
		if (ratingLevel > 0 && fans > 0) {
			String[] labels = {"", "", "", "",
					"", "", "", "",
					"", "", "", "",
					""};
			labels[0] = getString(2131231007);
			labels[1] = getString(2131231008);
			labels[2] = getString(2131231009);
			labels[3] = getString(2131231010);
			labels[4] = getString(2131231011);
			labels[5] = getString(2131231012);
			labels[6] = getString(2131231013);
			labels[7] = getString(2131231014);
			labels[8] = getString(2131231015);
			labels[9] = getString(2131231016);
			labels[10] = getString(2131231017);
			labels[11] = getString(2131231018);
			labels[12] = getString(2131231007);
			rankStr = labels[fans < (new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22})[ratingLevel - 1] ? ratingLevel - 1 : ratingLevel];
		} else {
			rankStr = "";
		}

		return rankStr;

	}

    public void cancelTimers() {
        // A cancelled java.util.Timer cannot be scheduled again, so both references are cleared
        // and startStarRotation always builds new ones.
        if (rotationTimer != null) rotationTimer.cancel();
        if (rotationTask != null) rotationTask.cancel();

        rotationTask = null;
        rotationTimer = null;
	}

    public void animateStars(RelativeLayout container, boolean isAnimate, boolean isPlaying) {
        // The star button rotates on every call, whatever the flags.
        starButton.startAnimation(AnimationUtils.getRotateAnimation(-382.5f, 0.0f, 480));

        // Walks star_1 to star_5 by resource name. Stars above ratingValue get their rate_star
        // drawable and, when animating while not playing, a shrink and rotate; the others get
        // rated_star and a grow and rotate. For example, ratingValue 3 fills stars 1–3 and leaves
        // 4–5 empty.
        for(int i = 1; i < 6; i++) {
            String stringPath = "star_" + i;

            int photoId = getResources().getIdentifier(stringPath, "id", getSherlockActivity().getPackageName());                    
            int starId = getResources().getIdentifier("rated_star" + i, "drawable", getSherlockActivity().getPackageName());                    

            ImageView imageView = (ImageView)container.findViewById(photoId);

            if(i > ratingValue) {
                int resId2 = getResources().getIdentifier("rate_star" + i, "drawable", getSherlockActivity().getPackageName());                    

                imageView.setImageResource(resId2);

                if(isAnimate && !isPlaying) {
                	AnimationSet set = new AnimationSet(true);
                	set.addAnimation(AnimationUtils.getMiniAnimation(480));
                	set.addAnimation(AnimationUtils.getRotateAnimation(-22.5f, 45f, 480));

                	imageView.startAnimation(set);
                }
                
            } else {
                imageView.setImageResource(starId);

                if(isAnimate && !isPlaying) {
                	AnimationSet set = new AnimationSet(true);
                	set.addAnimation(AnimationUtils.getMaxAnimation(480));
                	set.addAnimation(AnimationUtils.getRotateAnimation(-22.5f, 45f, 480));

                	imageView.startAnimation(set);
                }
            }

            // With isAnimate false only a rotation runs: from 45° to -22.5° while playing, the
            // other way when not.
            if(!isAnimate) {
            	imageView.startAnimation(AnimationUtils.getRotateAnimation(isPlaying ? 45f : -22.5f, isPlaying ? -22.5f : 45f, 480));
            }

        }
    }

    final void clearStarAnimations() {
        for(int i = 1; i < 6; i++) {
            String stringPath = "star_" + i;

            // Looks up the same star_1 to star_5 ids as animateStars and stops any running
            // animation on each.
            int photoId = getResources().getIdentifier(stringPath, "id", getSherlockActivity().getPackageName());                    
            ((ImageView)starContainer.findViewById(photoId)).clearAnimation();
        }
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// For an album pick (index 1 or less) this uploads pendingBitmap, which must already be
		// set; for the avatar it shows the returned bitmap and uploads the uploader's temp file.
		case 5123:
			if (resultCode != Activity.RESULT_OK || photoUploader == null) break;
			if (selectedPhotoIndex <= 1) {
		    	uploadPhoto(selectedPhotoIndex);
			} else {
		        Bitmap bitmap = photoUploader.getBitmap(data);
		        avatarView.setImageBitmap(bitmap);
		        uploadAvatar();
			}

			break;
		// An album pick decodes a small bitmap from the temp file and uploads it; an avatar pick
		// goes on to cropping first.
		case 3232:
			if (photoUploader == null || resultCode != Activity.RESULT_OK) break;
			if (selectedPhotoIndex <= 1) {
				pendingBitmap = PhotoUploader.getSmallBitmap(photoUploader.getTempFile().toString());
		    	uploadPhoto(selectedPhotoIndex);
			} else {
		        photoUploader.startCropImage(null);
			}

			break;
		// Same split as above, but the album bitmap is resized from the returned intent and
		// cropping is given that intent.
		case 221:
			if (photoUploader == null || resultCode != Activity.RESULT_OK) break;
			if (selectedPhotoIndex <= 1) {
				pendingBitmap = photoUploader.getResizeBitmap(data);
		    	uploadPhoto(selectedPhotoIndex);		        
			} else {
		        photoUploader.startCropImage(data);
			}

			break;
		// The private-photo viewer may return a delete_url; that URL is removed from privatePhotos
		// before the album and gallery are rebuilt.
		case 20:
			if(privateGallery != null) {
				if(data != null) {
					String urlString = data.getStringExtra("delete_url");

					if(urlString != null) {
						privatePhotos.remove(urlString);
					}
				}

				refreshPrivateAlbum();
				refreshGallery(privateGallery, privateUrls);
			}

			break;
		// Same as above for the public album. sharedGalleryIndex is not trimmed here when a public
		// photo is removed.
		case 10:
			if(publicGallery != null) {
				if(data != null) {
					String urlString = data.getStringExtra("delete_url");

					if(urlString != null) {
						publicPhotos.remove(urlString);
					}
				}

				refreshPublicAlbum();
				refreshGallery(publicGallery, albumUrls);
			}

			break;
		// The current avatar is shown again whatever the result, and the profile is reloaded only
		// on RESULT_OK.
		case 2101:
			ImageHelper.displayImage(User.getCurrent().Avatar, avatarView);

			if(resultCode == Activity.RESULT_OK) {
				loadProfile();
			}

			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// A UserProfileActivity host supplies the user id, avatar and nickname; any other host
		// gets its action bar hidden, which onDetach undoes.
		if(activity instanceof UserProfileActivity) {
			UserProfileActivity userActivity = (UserProfileActivity) activity;

			userId = userActivity.userId;
			avatarUrl = userActivity.avatar;
			nickName = userActivity.nickName;
		}
		else {
			setActionBarVisible(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so the argument values are in place before the view is
		// built.
		readArguments();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Playback is released whenever the fragment pauses, so no audio continues in the
		// background.
		if(audioPlayer != null) {
			audioPlayer.dispose();
			audioPlayer = null;
		}
	}

	@Override
	public void onResume() {
		// Runs on every resume, so the action menu reflects the latest isFollowed and isFriend
		// values; loadProfile guards against duplicate requests.
		setupActionButtons();
		loadProfile();
		super.onResume();
	}

	public void setActionBarVisible(boolean isVisible) {
		try
		{
			if(getSherlockActivity() != null && getSherlockActivity().getWindow() != null)
			{
				View windowView = getSherlockActivity().getWindow().getDecorView();

				int resId = 0;
				 
				// Before Honeycomb the ActionBarSherlock container id is used; later releases look
				// up the platform id by name, and 0 means no id was found. A missing view throws,
				// and the catch logs it.
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					resId = com.actionbarsherlock.R.id.abs__action_bar_container;
				} else {
					resId = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
				}
	
				if(resId != 0)
				{
					windowView.findViewById(resId).setVisibility(isVisible ? View.VISIBLE : View.GONE);
				}
			}
		}
		catch(Exception e)
		{
			Log.e(e.toString());
		}
	}
	
	public void animateStarsDefault(boolean isAnimate, boolean isPlaying) {
        animateStars(starContainer, isAnimate, isPlaying);
	}

	public boolean isStarsShown() { return isStarsShown; }

	public void hideStars()
	{
		isStarsShown = false;

		// The refresh runnable is posted after 360 ms, while the hide animation and star button
		// rotation each run for 480 ms.
		new Handler().postDelayed(new ProfileRefreshRunnable(UserProfileFragment.this), 240 + 120);
        AnimationUtils.startAnimationsHide(starContainer, 480);
        starButton.startAnimation(AnimationUtils.getRotateAnimation(-382.5f, 0f, 480));
	}


	final void addPhoto(String fileName, int photoType) {
		// Type 1 goes to the public album and adds a 0 to sharedGalleryIndex alongside each new
		// photo. Any other type goes to the private album. Both branches need updateView to have
		// set the gallery adapter first, or getAdapter returns null.
		if(photoType == 1) {
			publicPhotos.add(fileName);
			sharedGalleryIndex.add(0);
	
	    	refreshPublicAlbum();
	    	AlbumViewPageAdapter adapter = (AlbumViewPageAdapter)publicGallery.getAdapter();
	    	adapter.setItems(albumUrls);
	    	adapter.notifyDataSetChanged();
		} else {
			privatePhotos.add(fileName);
	
	    	refreshPrivateAlbum();
			AlbumViewPageAdapter adapter = (AlbumViewPageAdapter)privateGallery.getAdapter();
	    	adapter.setItems(privateUrls);
	    	adapter.notifyDataSetChanged();
		}
	}
}
