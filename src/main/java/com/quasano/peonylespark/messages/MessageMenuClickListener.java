/*
 * Dispatches taps on the attachment menu by list position to the activity: 0 calls takePicture, 1
 * openGallery, 2 openLocationPicker and 3 openImagePicker; other positions are ignored. Position 3
 * opens the picker only when the current user's IsVip is positive; otherwise an upgrade
 * confirmation dialog is shown.
 */
package com.quasano.peonylespark.messages;

import android.view.View;
import android.widget.AdapterView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.UIHelper;

class MessageMenuClickListener implements AdapterView.OnItemClickListener {
	final MessageActivity activity;
	
	MessageMenuClickListener(MessageActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		if (position == 0) {
			this.activity.takePicture();
		} else if (position == 1) {
			this.activity.openGallery();
		} else if (position == 2) {
			this.activity.openLocationPicker();
		} else if (position == 3) {
			if(User.getCurrent().IsVip>0){
				// vip
				this.activity.openImagePicker();
			}else{
				UIHelper.showConfirmDialog(this.activity, R.string.vip_convert, new VipUpgradeConfirmListener(this, this.activity));
				
			}
		}
	}
	
}
