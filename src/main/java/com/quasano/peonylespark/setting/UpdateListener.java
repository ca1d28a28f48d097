/*
 * Reports the result of a manual update check, showing the library's update dialog when an update
 * exists and a long toast when there is none or the check timed out.
 */
package com.quasano.peonylespark.setting;

import android.content.Context;
import android.widget.Toast;

import com.quasano.peonylespark.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateListener implements UmengUpdateListener {
	final UpdateCheckClickListener parent;
	final Context context;

	UpdateListener(UpdateCheckClickListener parent, Context context) {
		this.parent = parent;
		this.context = context;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Unregisters itself first, so later checks do not reach this listener.
		UmengUpdateAgent.setUpdateListener(null);
		// 0: update available, 1: no update, 3: timeout
		switch (updateStatus) {
		case 0:
			UmengUpdateAgent.showUpdateDialog(context, updateInfo);
			break;
		case 1:
			Toast.makeText(this.context, R.string.update_no, Toast.LENGTH_LONG).show();
			break;
		case 3:
			Toast.makeText(this.context, R.string.update_timeout, Toast.LENGTH_LONG).show();
		default:
			break;
		}
	}
}
