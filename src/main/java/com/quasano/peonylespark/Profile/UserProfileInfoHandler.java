/*
 * Applies the profile JSON to the fragment: it sets state fields, fills labels, tags and both
 * photo albums, then refreshes the view and stars. On the user's own profile it also updates and
 * saves the current User. Every read sits in one try, so a missing required key or an unparsable
 * number stops all later updates and shows a network-error toast. isLoaded is set before parsing,
 * so it stays true after such a failure.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.activeandroid.Model;
import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SaveAsyncTask;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class UserProfileInfoHandler extends SubJsonHttpResponseHandler {
  final UserProfileFragment profileFragment;

  UserProfileInfoHandler(UserProfileFragment profileFragment, Context paramContext) {
    super(paramContext);
    this.profileFragment = profileFragment;
  }

  @Override
  protected void onErrorCodeSuccess(JSONObject data)
  {
    try
    {
      // A detached or removing fragment gets no updates, so no view or resource of a departing
      // fragment is touched.
      if ((profileFragment.isDetached()) || (profileFragment.isRemoving()))
      {
        return;
      }

      profileFragment.isLoaded = true;
      profileFragment.vipLevel = data.getInt("is_vip");
      // "followed" feeds isPrivateLocked and "following" feeds isFollowed. The pair picks one of
      // four labels; for example, followed true with following false shows agree_to_follow.
      profileFragment.isPrivateLocked = data.getBoolean("followed");
      profileFragment.isFollowed = data.getBoolean("following");

      boolean m_ispriv = profileFragment.isPrivateLocked;
      boolean m_gf =  profileFragment.isFollowed;

      if (m_ispriv && !m_gf) {
        profileFragment.cityLabel.setText(profileFragment.getString(R.string.agree_to_follow));
      } else if (m_gf && !m_ispriv) {
        profileFragment.cityLabel.setText(profileFragment.getString(R.string.following));
      } else if (m_gf && m_ispriv){
        profileFragment.cityLabel.setText(profileFragment.getString(R.string.followed));
      } else{
        profileFragment.cityLabel.setText(profileFragment.getString(R.string.follow));
      }

      if (profileFragment.isFollowed) {
        // 8 is View.GONE, and the 0 below is View.VISIBLE.
        profileFragment.followIcon.setVisibility(8);
        profileFragment.followButton.setVisibility(8);
      }
      profileFragment.infoSection.setVisibility(0);
      profileFragment.isFriend = data.getBoolean("is_my_blocks");
      profileFragment.setupActionButtons();
      // org.json's getString returns the text "null" for a JSON null. That is why isNull is
      // checked before the star turns green, and why AudioPlayClickListener rejects that text.
      profileFragment.requestUrl = data.getString("v_audio");
      if (!data.isNull("v_audio") && profileFragment.requestUrl.length() > 0) {
        profileFragment.starIcon.setImageResource(R.drawable.ic_star_green);
      }
      profileFragment.parseLevelFromUrl();
      if (profileFragment.levelValue >= 0) {
        profileFragment.setStarCountText(profileFragment.levelValue);
      }
      if (data.has("code")) {
        profileFragment.voiceUrl = data.getString("code");
        // Only a code exactly five characters long is shown; any other length hides the label.
        if (profileFragment.voiceUrl.length() != 5){
          profileFragment.voiceLabel.setVisibility(8);
        }
        else{
          profileFragment.voiceLabel.setText(profileFragment.getString(R.string.xchao_lb) + " :" + profileFragment.voiceUrl);
        }

      }
      if (data.has("lgid")) {
        int lgid = data.getInt("lgid");
        if (profileFragment.vipLevel > 0) {
          // The color is applied only for VIP levels above 0; other profiles keep the layout's
          // color.
          profileFragment.ageText2.setTextColor(Color.parseColor("#E21A18"));
        }
        profileFragment.ageText2.setText(lgid + "");
      }
      String birth = data.getString("birthday");
      // Characters 5 and 6 give the month and 8 onward the day; for text shaped YYYY-MM-DD with MM
      // as 04 and DD as 15, getRankLabel gets 4 and 15.
      int month = Integer.valueOf(birth.substring(5, 7)).intValue();
      int day = Integer.valueOf(birth.substring(8)).intValue();
      profileFragment.rankText.setText(profileFragment.getRankLabel(month, day));
      profileFragment.nickName = data.getString("nickname");
        profileFragment.followCountLabel.setText(profileFragment.nickName);

      profileFragment.avatarUrl = data.getString("avatar");
      profileFragment.weightText = data.getString("weight");
      profileFragment.heightText = data.getString("height");
      // Height and weight arrive as strings and must parse as integers; heightText goes to
      // ageLabel and weightText to heightLabel.
      profileFragment.ageLabel.setText(DistanceHelper.ConvertHeight(Integer.parseInt(profileFragment.heightText)));
      profileFragment.heightLabel.setText(DistanceHelper.ConvertWeight(Integer.parseInt(profileFragment.weightText)));
      int marriage = data.getInt("marriage");
      profileFragment.goalLabel.setText(profileFragment.getMarriageText(marriage));
      double roleValue = 0.0D;
      if (data.has("new_role")) {
        // new_role is read twice: as a double for the role background below, and as a string
        // parsed to int for the label. If it is absent, roleValue stays 0.0.
        roleValue = data.getDouble("new_role");
        profileFragment.roleId = data.getString("new_role");
        profileFragment.roleLabel.setText(UIHelper.getRoleString(profileFragment.getSherlockActivity(),
            Integer.parseInt(profileFragment.roleId)));
      }
      // optInt yields 0 for a missing key, so a missing frole still picks the first fantasy_role
      // entry. Only a negative value shows the hint, and an index past the array end throws.
      if (data.optInt("frole") >= 0) {
        profileFragment.starLabel.setText(profileFragment.getResources().getStringArray(R.array.fantasy_role)[data.optInt("frole")]);
      } else profileFragment.starLabel.setHint(R.string.fan_name);


      long dateValue = data.getLong("last_active");

      // last_active is in seconds and is scaled to milliseconds before formatting; for example, 60
      // becomes 60000.
      profileFragment.starCountLabel.setText(TimeHelper.getTimeAgo(dateValue*1000, true, profileFragment.getSherlockActivity()));


      FeedAdapter.setRoleBackground(UIHelper.getRoleId(ShareApplication.getInstance(),
          roleValue), profileFragment.roleLabel);
      profileFragment.ageText = data.getString("age");
      profileFragment.weightLabel.setText(profileFragment.ageText);
      // The same optInt rule applies as for frole: a missing blood picks the first distance_blood
      // entry.
      int blood = data.optInt("blood");
      if (blood >= 0) {
        profileFragment.distanceLabel.setText(profileFragment.getResources().getStringArray(R.array.distance_blood)[blood]);
      }
      profileFragment.bio = data.getString("description");
      profileFragment.bioText.setText(profileFragment.bio);

      profileFragment.isLiked = data.getBoolean("has_liked");
      // posts_count is shown in likeCountLabel, while like_count is kept in likeCount and shown
      // with negatives clamped to 0.
      String likeCount = String.valueOf(data.getInt("posts_count"));
      profileFragment.likeCountLabel.setText(likeCount);
      profileFragment.likeCount = data.getInt("like_count");
      profileFragment.likeCountText
              .setText(String.valueOf(profileFragment.likeCount > 0 ? profileFragment.likeCount
                      : 0));
      int fansCount = data.getInt("fans_count");
      profileFragment.followLabel.setText(String.valueOf(fansCount) + profileFragment.getString(R.string.fan));
      JSONArray json = data.optJSONArray("tag");

      List<String> mainTags = new ArrayList<String>();
      // optJSONArray gives null for a missing tag array, which the loop condition treats as empty;
      // empty rows are hidden only on other users' profiles.
      for (int i = 0; json != null && i < json.length(); i++) {
        mainTags.add(json.getString(i));
      }
      if ((mainTags.size() == 0) && !profileFragment.isOwnProfile()){
        profileFragment.hobbyRow.setVisibility(View.GONE);
        profileFragment.hobbyLabel.setVisibility(View.GONE);
      }



      JSONArray otherJson = data.optJSONArray("ftag");
        List<String> otherTags = new ArrayList<String>();
      for (int i = 0;  otherJson != null && i < otherJson.length();i++){
         otherTags.add(otherJson.getString(i));
      }
      if ((otherTags.size() == 0)  && !profileFragment.isOwnProfile()){
        profileFragment.moreRow.setVisibility(View.GONE);
        profileFragment.tagLabel.setVisibility(View.GONE);
      }

      profileFragment.refreshTags(mainTags, otherTags);


      // public_pic, public_like_list, private_pic and loc are required arrays; unlike the tags, a
      // missing one aborts everything after it.
      JSONArray json2 = data.getJSONArray("public_pic");
      profileFragment.publicPhotos = new ArrayList<String>();
      for (int i = 0; i < json2.length(); i++) {
        profileFragment.publicPhotos.add(json2.getString(i));
      }
        profileFragment.refreshPublicAlbum();
      // The static list is replaced on each response and negatives become 0; for example, [-1, 3]
      // stores [0, 3].
      UserProfileFragment.sharedGalleryIndex = new ArrayList<Integer>();
      JSONArray json4 = data.getJSONArray("public_like_list");
      for (int i = 0; i < json4.length(); i++){
        int lastIndex = json4.getInt(i);
        if (lastIndex < 0)
          UserProfileFragment.sharedGalleryIndex.add(0);
        else
          UserProfileFragment.sharedGalleryIndex.add(lastIndex);
      }
      profileFragment.privatePhotos = new ArrayList<String>();
      JSONArray photoJson2 = data.getJSONArray("private_pic");
      for (int i = 0; i < photoJson2.length(); i++) {
        profileFragment.privatePhotos.add(photoJson2.getString(i));
      }
      JSONArray loc = data.getJSONArray("loc");
      // loc holds longitude first and latitude second; for example, [10.5, 20.25] gives longitude
      // 10.5 and latitude 20.25.
      profileFragment.latitude = loc.getDouble(1);
      profileFragment.longitude = loc.getDouble(0);
      profileFragment.distanceKm = data.getDouble("distance");
      profileFragment.signature = DistanceHelper.getDistance(profileFragment.distanceKm);
      // star, beans and rate default to 0 when missing; verify is split into three flags by
      // UIHelper.Integer2booleanArr.
      profileFragment.starLevel = data.optInt("star");
      profileFragment.starLevelRaw = data.optInt("beans");
      profileFragment.ratingValue = data.optInt("rate");
      profileFragment.levelFlags = UIHelper.Integer2booleanArr(
              data.optInt("verify"), 3);
      // A false or missing qa hides the lower photo section, except on the user's own profile.
      if (!data.optBoolean("qa") && !profileFragment.isOwnProfile()) {
        profileFragment.photoSectionBottom.setVisibility(View.GONE);
      }
        profileFragment.refreshPrivateAlbum();
      profileFragment.updateView();
      profileFragment.animateStarsDefault(false, false);
      if (profileFragment.isOwnProfile()) {
        // The own profile also refreshes the cached current User from the same JSON and saves it
        // through SaveAsyncTask.
        User.getCurrent().updateFromJson(data);
        User currentUser = User.getCurrent();
        UIHelper.executeAsyncTask(new SaveAsyncTask(), new Model[] { currentUser });
      }

    } catch (Exception e) {
      // Any failure above is logged and reported as a network error, even when the cause is
      // malformed data.
      Log.e("REST", "There was an IO Stream related error", e);
      HttpClient.toastMsg("Network error!");
    }
  }



  @Override
  public void onFinish() {
    // isRequesting is cleared here rather than in the success path, so it also resets when parsing
    // failed.
    profileFragment.isRequesting = false;
  }


}
