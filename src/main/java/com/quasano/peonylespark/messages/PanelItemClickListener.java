package com.quasano.peonylespark.messages;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quasano.peonylespark.beans.User;

/**
 * The panel below the input: 0 sends a picture from the gallery, 1 a new photo, 2 a video, 3 a
 * place from the map.
 */
class PanelItemClickListener implements AdapterView.OnItemClickListener {
    final EMChatActivity activity;

    PanelItemClickListener(EMChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.pickPicture();
                break;
            case 1:
                activity.takePhoto();
                break;
            case 2:
                activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), 23);
                break;
            case 3:
                activity.startActivityForResult(SendMapLocationActivity.createIntent(activity,
                        User.getCurrent().getLatitude(), User.getCurrent().getLongitude()),
                        EMChatActivity.REQUEST_CODE_MAP);
                break;
            default:
                break;
        }
    }
}
