/*
 * Shows a microphone level image and an optional tip line while recording. setVolume and setTips
 * store their values and request a layout, and onLayout puts the image for the stored volume into
 * place. The level is an index into 14 drawables and stays 0 until a valid volume arrives.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;

public class RecordingAnimationLayout extends LinearLayout {

    /**
     * Fourteen level images indexed by volume, loaded while each instance is built, after super
     * has attached the context that getResources needs.
     */
    public Drawable micImages[] =
            new Drawable[]{getResources().getDrawable(R.drawable.sound0), getResources().getDrawable(R.drawable.sound1), getResources().getDrawable(R.drawable.sound2), getResources().getDrawable(R.drawable.sound3), getResources().getDrawable(R.drawable.sound4), getResources().getDrawable(R.drawable.sound5), getResources().getDrawable(R.drawable.sound6), getResources().getDrawable(R.drawable.sound7), getResources().getDrawable(R.drawable.sound8), getResources().getDrawable(R.drawable.sound9), getResources().getDrawable(R.drawable.sound10), getResources().getDrawable(R.drawable.sound11), getResources().getDrawable(
                    R.drawable.sound12), getResources().getDrawable(R.drawable.sound13)};
    private TextView tv_tips;
    private int volume = 0;
    private ImageView imv_animation;

    public RecordingAnimationLayout(Context context) {
        super(context);
        // 载入XML文件
        View rootView = inflate(context, R.layout.view_recording_animation, this);
        tv_tips = (TextView) rootView.findViewById(R.id.tv_tips);
        imv_animation = (ImageView) rootView.findViewById(R.id.imv_animation);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.e("Recording Animation Layout _______________" + volume);
        // Picking the image here means every layout pass, including those requested by setTips,
        // shows the current level.
        imv_animation.setImageDrawable(micImages[volume]);

        super.onLayout(changed, l, t, r, b);
    }

    public void setTips(String msg) {
        // A null or empty tip leaves the current text and its visibility unchanged.
        if (msg != null && !msg.isEmpty()) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(msg);
            requestLayout();
        }
    }

    public void setVolume(int vlm) {
        Log.e("Recording ______setVolume_________" + vlm);
        // Values outside 0 to 13 are ignored and the last level stays, so an input of 14 cannot
        // index past micImages.
        if (vlm >= 0 && vlm < 14) {
            volume = vlm;
            requestLayout();
        }
    }
}
