/*
 * Finishes a photo upload. The first array element is the stored photo path; it is added to the
 * fragment at the slot index given at construction, then the pending bitmap is recycled.
 */
package com.quasano.peonylespark.Profile;

import android.content.Context;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONArray;

class PhotoLoadHandler extends SubJsonHttpResponseHandler {

        final UserProfileFragment profileFragment;
        final int index;
        PhotoLoadHandler(final UserProfileFragment fragment, final Context context, final int i){

           super(context);
           this.profileFragment = fragment;
           this.index = i;
        }
        @Override
        protected void onErrorCodeSuccessArray(JSONArray response) {
            try {
                // An empty array or a non-string first element throws and is logged; neither
                // addPhoto nor the recycle then runs.
                String photoPath = (String) response.get(0);
                profileFragment.addPhoto(photoPath,index);
                if (profileFragment.pendingBitmap != null
                        && !profileFragment.pendingBitmap.isRecycled())
                    profileFragment.pendingBitmap.recycle();
            } catch (Exception e) {
                Log.e("Exception",e.toString());
            }
        }
}
