package com.quasano.peonylespark.Profile;

import android.support.v4.view.cg;

class PhotoPageChangeListener implements cg {

    final FullScreenPhotoActivity activity;

    PhotoPageChangeListener(FullScreenPhotoActivity act) {
        activity = act;
    }

    @Override
    public void a(int index, float arg1, int arg2) {}

    @Override
    public void a(int index) {
        // Wraps the page index into the count list, e.g. 3 counts and page 4 show count 1; skipped
        // in single-photo mode.
        if(!activity.singlePhoto && FullScreenPhotoActivity.likeCounts != null && FullScreenPhotoActivity.likeCounts.size() > 0) {
            index = index % FullScreenPhotoActivity.likeCounts.size();
            activity.likeCountView.setText(FullScreenPhotoActivity.likeCounts.get(index).toString());
        }
        activity.updateIndicator();
    }

    @Override
    public void b(int pos) {}

}
