/*
 * Shows three verification rows with their status, plus tip texts that depend on the current
 * user's star level. onCreateView fills verifyKeys, paints the rows from statuses cached in
 * preferences and writes the tips. onResume requests "verify_info". applyVerifyInfo repaints the
 * rows from a server JSON object and stores each status back into preferences, which
 * restoreVerifyState reads when the view is next created. verifyDone decides which rows open a
 * verification activity when tapped.
 */
package com.quasano.peonylespark.menu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.PreferencesHelper;
import com.quasano.peonylespark.util.UIHelper;
import com.quasano.peonylespark.verify.VerifyAudioActivity;
import com.quasano.peonylespark.verify.VerifyPictureActivity;
import com.quasano.peonylespark.verify.VerifyVideoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class StarLevelVerifyFragment extends com.actionbarsherlock.app.SherlockFragment implements View.OnClickListener {

    private View rootView;

    /**
     * Index i names the status key for the row whose views are "text{i}", "imv_right{i}",
     * "imv_tag{i}" and "rl_verify{i}". Only indices 0 to 2 are read.
     */
    private List verifyKeys = new ArrayList(3);
    /**
     * verifyDone[i] is true only when row i's status is 0. onClick starts that row's activity only
     * in that case.
     */
    private boolean[] verifyDone = new boolean[3];

    private void loadVerifyInfo() {
        // Without a connection it only shows a toast, and the rows keep their cached state.
        if(!HttpClient.isConnectingToInternet()) {
            HttpClient.toastLongMsg(R.string.api_http_no_connection);
        } else {
            HttpClient.get("verify_info", null, new StarLevelResponseHandler(this));
        }
    }

    /**
     * For each row it looks up views by index and reads the status with optInt, which yields 0 for
     * a missing key. For example, {"audio_verify":2} marks row 0 rejected, while rows 1 and 2
     * count as status 0 and become tappable. A status outside 0 to 2 only clears verifyDone and
     * leaves the views as they were.
     */
    final void applyVerifyInfo(JSONObject googleResult) {
        for (int i = 0; i < 3; i++) {
            // getIdentifier resolves IDs by name, so fragment_verify must define views with
            // exactly these names for indices 0 to 2.
            int tvID = getResources().getIdentifier("text" + i, "id", getSherlockActivity().getPackageName());
            int rightIvID = getResources().getIdentifier("imv_right" + i, "id", getSherlockActivity().getPackageName());
            int rlID = getResources().getIdentifier("rl_verify" + i, "id", getSherlockActivity().getPackageName());
            View verifyView = rootView.findViewById(rlID);
            verifyView.setOnClickListener(this);
            verifyDone[i] = false;

            switch (googleResult.optInt((String) verifyKeys.get(i))) {
                case 0:
                    // Each branch caches the status under the same key, so the next
                    // restoreVerifyState paints this state before the server replies.
                    PreferencesHelper.getInstance().putInt((String) verifyKeys.get(i), 0);

                    rootView.findViewById(rightIvID).setVisibility(View.VISIBLE);
                    verifyDone[i] = true;
                    break;

                case 1:
                    PreferencesHelper.getInstance().putInt((String) verifyKeys.get(i), 1);

                    TextView v = (TextView) rootView.findViewById(tvID);
                    v.setText(getString(R.string.name_verifying));
                    int resId = getResources().getIdentifier("imv_right" + i, "id", getSherlockActivity().getPackageName());
                    ImageView iv = (ImageView) rootView.findViewById(resId);
                    iv.setImageResource(R.drawable.verify_passed_icon);
                    rootView.findViewById(rightIvID).setVisibility(View.VISIBLE);

                    int iconID = getResources().getIdentifier("imv_tag" + i, "id", getSherlockActivity().getPackageName());
                    ImageView iconIV = (ImageView) rootView.findViewById(iconID);
                    // The tag icon comes from ImageHelper.getVerifyId for this row's index.
                    iconIV.setImageResource(ImageHelper.getVerifyId(i));
                    break;
                case 2:
                    PreferencesHelper.getInstance().putInt((String) verifyKeys.get(i), 2);

                    rootView.findViewById(rightIvID).setVisibility(View.INVISIBLE);
                    int id = getResources().getIdentifier("text" + i, "id", getSherlockActivity().getPackageName());
                    TextView notpassTV = (TextView) rootView.findViewById(id);
                    notpassTV.setText(getString(R.string.verify_reject));
                    break;
            }
        }

    }

    private void updateTips() {
        int tv0ID = getResources().getIdentifier("tv_tips0", "id", getSherlockActivity().getPackageName());
        // The first tip switches to the completed text above star level 2. The second and third
        // switch to their maximum texts above star level 3.
        if (User.getCurrent().Star > 2) {
            ((TextView) rootView.findViewById(tv0ID)).setText(getString(R.string.star_level_verify_complete));
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String text = getString(R.string.star_level_verify_text1) + getString(R.string.star_level_verify_link) + getString(R.string.star_level_verify_text2);
            // The span begins right after text1 and runs for the length of star_level_verify_link.
            int linkStart = getString(R.string.star_level_verify_text1).length();
            builder.append(text);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#56abe4")), linkStart, linkStart
                    + getString(R.string.star_level_verify_link).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.4f), linkStart, linkStart + getString(R.string.star_level_verify_link).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) rootView.findViewById(tv0ID)).setText(builder);
        }

        int tv1ID = getResources().getIdentifier("tv_tips1", "id", getSherlockActivity().getPackageName());
        if (User.getCurrent().Star > 3) {
            ((TextView) rootView.findViewById(tv1ID)).setText(getString(R.string.star_level_max_48));
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String text = getString(R.string.star_level_desc_48) + getString(R.string.link_to_store_text) + getString(R.string.star_level_desc_other);
            // The second and third tips build the same linked text. They differ only in which
            // TextView receives it and in which text is used once the star level exceeds 3.
            int linkStart = getString(R.string.star_level_desc_48).length();
            builder.append(text);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#56abe4")), linkStart, linkStart
                    + getString(R.string.link_to_store_text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.4f), linkStart, linkStart + getString(R.string.link_to_store_text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) rootView.findViewById(tv1ID)).setText(builder);
        }

        int tv2ID = getResources().getIdentifier("tv_tips2", "id", getSherlockActivity().getPackageName());
        if (User.getCurrent().Star > 3) {
            ((TextView) rootView.findViewById(tv2ID)).setText(getString(R.string.future_functions_max_48));
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String text = getString(R.string.star_level_desc_48) + getString(R.string.link_to_store_text) + getString(R.string.star_level_desc_other);
            int linkStart = getString(R.string.star_level_desc_48).length();
            builder.append(text);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#56abe4")), linkStart, linkStart
                    + getString(R.string.link_to_store_text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.4f), linkStart, linkStart + getString(R.string.link_to_store_text).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((TextView) rootView.findViewById(tv2ID)).setText(builder);
        }
    }

    /**
     * Paints the rows the same way as applyVerifyInfo, but from cached preference values, and
     * writes nothing back.
     */
    private void restoreVerifyState() {
        for (int i = 0; i < 3; i++) {
            int tvID = getResources().getIdentifier("text" + i, "id", getSherlockActivity().getPackageName());
            int rightIvID = getResources().getIdentifier("imv_right" + i, "id", getSherlockActivity().getPackageName());
            int tagIvID = getResources().getIdentifier("imv_tag" + i, "id", getSherlockActivity().getPackageName());
            int rlID = getResources().getIdentifier("rl_verify" + i, "id", getSherlockActivity().getPackageName());
            View verifyView = rootView.findViewById(rlID);
            verifyView.setOnClickListener(this);
            verifyDone[i] = false;

            switch (PreferencesHelper.getInstance().getInt((String) verifyKeys.get(i))) {
                case 0:
                    verifyDone[i] = true;

                    rootView.findViewById(rightIvID).setVisibility(View.VISIBLE);
                    break;

                case 1:
                    TextView v = (TextView) rootView.findViewById(tvID);
                    v.setText(getString(R.string.name_verifying));
                    ImageView iv = (ImageView) rootView.findViewById(rightIvID);
                    iv.setImageResource(R.drawable.verify_passed_icon);
                    rootView.findViewById(rightIvID).setVisibility(View.VISIBLE);

                    ImageView iconIV = (ImageView) rootView.findViewById(tagIvID);
                    iconIV.setImageResource(ImageHelper.getVerifyId(i));
                    break;

                case 2:
                    rootView.findViewById(rightIvID).setVisibility(View.INVISIBLE);

                    ((TextView) rootView.findViewById(tvID)).setText(getString(R.string.verify_reject));
                    break;
            }

            // This check runs after the cached status and overrides it. When the i-th flag from
            // UIHelper.Integer2booleanArr(User.getCurrent().Verify, 3) is set, the row shows the
            // verifying text and passed icon regardless of the cached value.
            if (UIHelper.Integer2booleanArr(User.getCurrent().Verify, 3)[i]) {
                ((TextView) rootView.findViewById(tvID)).setText(getString(R.string.name_verifying));
                ((ImageView) rootView.findViewById(rightIvID)).setImageResource(R.drawable.verify_passed_icon);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_verify, container, false);

        // The keys must be added before restoreVerifyState, which reads verifyKeys.get(i). Each
        // call appends three more entries, but the first three stay the same.
        verifyKeys.add("audio_verify");
        verifyKeys.add("video_verify");
        verifyKeys.add("real_verify");

        restoreVerifyState();
        updateTips();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries on every resume, so the rows are refreshed after returning from a verification
        // activity.
        loadVerifyInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title is set from entry 1 of main_menu only when the fragment is hosted by
        // ResponsiveUIActivity.
        if (getSherlockActivity() instanceof ResponsiveUIActivity) {
            String title = getResources().getStringArray(R.array.main_menu)[1];
            getSherlockActivity().getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Each row opens its matching verification activity, created with argument 1, and only
        // when its verifyDone flag is set. Taps on other rows do nothing.
        switch (v.getId()) {
            case R.id.rl_verify0:
                if (verifyDone[0]) {
                    Intent intentAudio = VerifyAudioActivity.createIntent(getSherlockActivity(),
                            1);
                    startActivity(intentAudio);
                }
                break;

            case R.id.rl_verify1:
                if (verifyDone[1]) {
                    Intent intentVideo = VerifyVideoActivity.createIntent(getSherlockActivity(),
                            1);
                    startActivity(intentVideo);
                }
                break;

            case R.id.rl_verify2:
                if (verifyDone[2]) {
                    Intent intentiAvatar = VerifyPictureActivity.createIntent(getSherlockActivity(),
                            1);
                    startActivity(intentiAvatar);
                }
                break;

        }
    }
}
