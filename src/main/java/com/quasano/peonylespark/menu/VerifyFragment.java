/*
 * Shows the state of three verifications (audio, video and picture), one row each, and opens the
 * matching verification screen only for rows whose state allows it. onCreateView fills
 * verifyKeyList with the three keys. It then draws each row from the state last saved in
 * preferences and builds the tip texts. Each onResume asks the server for "verify_info", whose
 * reply is handled by a VerifyInfoCallback built with this fragment. applyVerifyInfo saves each
 * returned state and redraws its row. verifiedArr, indexed like verifyKeyList and the row ids
 * ending in 0 to 2, is the shared state that onClick checks before starting an activity.
 */
package com.quasano.peonylespark.menu;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.CancelableFragment;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.UIHelper;
import com.quasano.peonylespark.verify.VerifyAudioActivity;
import com.quasano.peonylespark.verify.VerifyPictureActivity;
import com.quasano.peonylespark.verify.VerifyVideoActivity;

import java.util.ArrayList;
import java.util.List;

import com.quasano.peonylespark.R;

import org.json.JSONObject;

public class VerifyFragment extends CancelableFragment implements View.OnClickListener {
    private View rootView;
    /**
     * One flag per row. It is set only when that row's state is 0, and onClick starts a
     * verification screen only for a row whose flag is set.
     */
    private boolean[] verifiedArr = new boolean[3];
    /**
     * Each key serves as both the preference key and the JSON field name for one row, in row
     * order: index 0 audio, 1 video, 2 real. It must be filled before any row is drawn, because
     * every loop reads it by index.
     */
    private List verifyKeyList = new ArrayList(3);

    /**
     * With no connection, only a toast is shown, and the rows keep the state restored from
     * preferences. Otherwise a GET to "verify_info" is sent with no parameters.
     */
    private void loadVerifyInfo(){
        if (!HttpClient.isConnectingToInternet()){
            HttpClient.toastLongMsg(2131231417);
        }else{
            HttpClient.get("verify_info", null, new VerifyInfoCallback(this));
        }
    }

    // stores the server's state of each verification and updates its row
    final void applyVerifyInfo(JSONObject obj){
        // Row views are found by name because their ids differ only by the index suffix. For
        // example, i = 1 looks up "text1", "rl_verify1" and "imv_right1".
        for (int i = 0; i < 3; i++){
            int textViewId = getResources().getIdentifier("text"+i, "id", getSherlockActivity().getPackageName());
            int rlVerifyId = getResources().getIdentifier("rl_verify"+i, "id", getSherlockActivity().getPackageName());
            int rightId = getResources().getIdentifier("imv_right"+i, "id", getSherlockActivity().getPackageName());
            rootView.findViewById(rlVerifyId).setOnClickListener(this);
            // The flag is reset before the switch, so a row whose state moved away from 0 stops
            // opening its screen.
            verifiedArr[i] = false;
            // optInt returns 0 for a missing or non-numeric field, so a reply that lacks a key is
            // treated like state 0 and makes that row clickable.
            switch (obj.optInt((String)verifyKeyList.get(i))){
                case 0:
                    // Saving each state lets restoreVerifyState draw the same row on the next view
                    // creation before the server answers.
                    PreferencesHelper.getInstance().putInt((String)verifyKeyList.get(i), 0);
                    rootView.findViewById(rightId).setVisibility(View.VISIBLE);
                    verifiedArr[i] = true;
                    break;
                case 1:
                    PreferencesHelper.getInstance().putInt((String)verifyKeyList.get(i), 1);
                    ((TextView)rootView.findViewById(textViewId)).setText(getString(2131231378));
                    int imvRightId = getResources().getIdentifier("imv_right"+i, "id", getSherlockActivity().getPackageName());
                    ((ImageView)rootView.findViewById(rightId)).setImageResource(2130837815);
                    rootView.findViewById(rightId).setVisibility(View.VISIBLE);
                    int imvTagId = getResources().getIdentifier("imv_tag"+i, "id", getSherlockActivity().getPackageName());
                    ((ImageView)rootView.findViewById(imvTagId)).setImageResource(ImageHelper.getVerifyId(i));
                    break;
                case 2:
                    PreferencesHelper.getInstance().putInt((String)verifyKeyList.get(i), 2);
                    rootView.findViewById(rightId).setVisibility(View.INVISIBLE);
                    int textId = getResources().getIdentifier("text"+i, "id", getSherlockActivity().getPackageName());
                    ((TextView)rootView.findViewById(textId)).setText(getString(2131231416));
                    break;
                default:
                    break;
            }
        }
    }
    
    private void updateTips(){
        int textView1Id = getResources().getIdentifier("tv_tips0", "id", getSherlockActivity().getPackageName());
        // The first tip is a plain string when Star is above 2. Otherwise it is a three-part text
        // whose middle part is styled.
        if (User.getCurrent().Star > 2){
            ((TextView) rootView.findViewById(textView1Id)).setText(getString(2131231428));
        }else {
            // The length of the first part is where the styled middle part starts. For example, a
            // 10-character first part and a 3-character middle part give the span range 10 to 13.
            int tips3Str = getString(2131231430).length();
            SpannableStringBuilder spBuilder = new SpannableStringBuilder();
            spBuilder.append(getString(2131231430) + getString(2131231434) + getString(2131231431));

            // highlights the text that follows the first part
            spBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#56abe4")),
                    tips3Str,
                    tips3Str + getString(2131231434).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // The same range is enlarged 1.4 times. EXCLUSIVE_EXCLUSIVE keeps text inserted at
            // either edge from taking on the style.
            spBuilder.setSpan(
                    new RelativeSizeSpan(1.4f),
                    tips3Str,
                    tips3Str + getString(2131231434).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            ((TextView) rootView.findViewById(textView1Id)).setText(spBuilder);
        }
        int textView2Id = getResources().getIdentifier("tv_tips1", "id", getSherlockActivity().getPackageName());
        // The second tip uses a higher threshold than the first: the plain string only when Star
        // is above 3.
        if (User.getCurrent().Star > 3){
            ((TextView) rootView.findViewById(textView2Id)).setText(getString(2131231427));
        }else {
            SpannableStringBuilder spBuilder = new SpannableStringBuilder();
            int tips3Str = getString(2131231432).length();
            spBuilder.append(getString(2131231432) + getString(2131231435)
                    + getString(2131231433));
            spBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#56abe4")),
                    tips3Str,
                    tips3Str + getString(2131231435).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spBuilder.setSpan(
                    new RelativeSizeSpan(1.4f),
                    tips3Str,
                    tips3Str + getString(2131231435).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            ((TextView) rootView.findViewById(textView2Id)).setText(spBuilder);
        }
        int textView3Id = getResources().getIdentifier("tv_tips2", "id", getSherlockActivity().getPackageName());
        // The third tip uses the same threshold and the same three styled parts as the second.
        if (User.getCurrent().Star > 3){
            ((TextView) rootView.findViewById(textView3Id)).setText(getString(2131231426));
        }else {
            SpannableStringBuilder spBuilder = new SpannableStringBuilder();
            int tips3Str = getString(2131231432).length();
            spBuilder.append(getString(2131231432) + getString(2131231435)
                    + getString(2131231433));
            spBuilder.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#56abe4")),
                    tips3Str,
                    tips3Str + getString(2131231435).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spBuilder.setSpan(
                    new RelativeSizeSpan(1.4f),
                    tips3Str,
                    tips3Str + getString(2131231435).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            ((TextView) rootView.findViewById(textView3Id)).setText(spBuilder);
        }


    }

    // shows the last stored state of each verification
    private void restoreVerifyState(){
        // Mirrors applyVerifyInfo, but reads the states saved in preferences instead of a server
        // reply, and writes nothing back.
        for (int i = 0; i < 3; i++){
            int textViewId = getResources().getIdentifier("text"+i, "id", getSherlockActivity().getPackageName());
            int rightId = getResources().getIdentifier("imv_right"+i, "id", getSherlockActivity().getPackageName());
            int tagId = getResources().getIdentifier("imv_tag"+i, "id", getSherlockActivity().getPackageName());
            int rlVerifyId = getResources().getIdentifier("rl_verify"+i, "id", getSherlockActivity().getPackageName());
            rootView.findViewById(rlVerifyId).setOnClickListener(this);
            verifiedArr[i] = false;
            switch (PreferencesHelper.getInstance().getInt((String)verifyKeyList.get(i))){
                case 0:
                    verifiedArr[i] = true;
                    rootView.findViewById(rightId).setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ((TextView)rootView.findViewById(textViewId)).setText(getString(2131231378));
                    ((ImageView)rootView.findViewById(rightId)).setImageResource(2130837815);
                    rootView.findViewById(rightId).setVisibility(View.VISIBLE);
                    ((ImageView)rootView.findViewById(tagId)).setImageResource(ImageHelper.getVerifyId(i));
                    break;
                case 2:
                    rootView.findViewById(rightId).setVisibility(View.INVISIBLE);
                    ((TextView)rootView.findViewById(textViewId)).setText(getString(2131231416));
                    break;
                default:
                    break;
            }
            // When the user's Verify value, split into three booleans, marks row i, the row gets
            // the same text and right image as state 1, whatever state was stored. verifiedArr is
            // left as the switch set it.
            if (UIHelper.Integer2booleanArr(User.getCurrent().Verify, 3)[i]){
                ((TextView)rootView.findViewById(textViewId)).setText(getString(2131231378));
                ((ImageView)rootView.findViewById(rightId)).setImageResource(2130837815);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three row containers are routed here. A click on a row whose flag is false does
        // nothing.
        switch (v.getId()){
            case R.id.rl_verify0:
                if (verifiedArr[0]){
                    startActivity(VerifyAudioActivity.createIntent(getSherlockActivity(), 1));
                }
                break;

            case R.id.rl_verify1:
                if (verifiedArr[1]){
                    startActivity(VerifyVideoActivity.createIntent(getSherlockActivity(), 1));
                }
                break;

            case R.id.rl_verify2:
                if (verifiedArr[2]){
                    startActivity(VerifyPictureActivity.createIntent(getSherlockActivity(), 1));
                }
                break;

            default:break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The keys must be added before restoreVerifyState runs, since it reads them by index.
        rootView = inflater.inflate(2130903270, container, false);
        verifyKeyList.add("audio_verify");
        verifyKeyList.add("video_verify");
        verifyKeyList.add("real_verify");
        restoreVerifyState();
        updateTips();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the rows are redrawn from the server each time the fragment
        // comes back to the foreground.
        loadVerifyInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title, the second entry of a string array resource, is set only when the host is a
        // ResponsiveUIActivity.
        if (getSherlockActivity() instanceof ResponsiveUIActivity){
            String title = getResources().getStringArray(2131099674)[1];
            getSherlockActivity().getSupportActionBar().setTitle(title);
        }
    }
}
