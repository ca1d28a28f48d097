package com.quasano.peonylespark.Profile;

import android.content.Intent;

import com.activeandroid.util.Log;
import com.squareup.otto.Subscribe;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.events.TagsSavedEvent;
import com.quasano.peonylespark.start.EditProfileActivity;
import com.quasano.peonylespark.util.ShareApplication;

/**
 * Profile fragment that is attached to the shared bus from onStart and refreshes the user's own
 * interest tags when a TagsSavedEvent arrives.
 */
public class UserProfileFragmentMenu extends UserProfileFragment {
	
	
	public void loadProfile() {
		Intent i = new Intent(getSherlockActivity(), EditProfileActivity.class);
		// Uses request code 2101, the same code EditProfileClickListener uses.
		startActivityForResult(i, 2101);
	}

	@Override
	public void onDestroy() {
		try {
			// Any exception from the bus call is only logged, so super.onDestroy() still runs.
			ShareApplication.getSingleBus().unregister(this);
		} catch (Exception e) {
			Log.e(e.toString());
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		ShareApplication.getSingleBus().register(this);
	}
	
	@Subscribe
	public void updateSelfTags(final TagsSavedEvent t) {
		if (t != null) {
			if (interestTags != null) {
				// Only the user's own profile refreshes its tags; other profiles ignore the event.
				if (isOwnProfile()) {
					// 更新自己的interestTags
					interestTagItems = interestTags.createTags(User.getCurrent().getTags(0), true, 0);
					interestTags.setTags(interestTagItems, "  ");
				} 
			}
		}
	}
}
