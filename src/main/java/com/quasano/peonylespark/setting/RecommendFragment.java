/*
 * Invite-and-rewards screen. onCreateView inflates the layout, shows a progress dialog and starts
 * two requests: one for the invited-users list and, unless User.getCurrent().RecCode is already
 * non-empty, one for the user's invite code. Both handlers receive this fragment. As a
 * SelectionListener it posts a reward level to invite_exchange in onSelected and opens the share
 * sheet in onConfirm. A single ProgressDialog field is shared by all requests and is dismissed in
 * onDestroy.
 */
package com.quasano.peonylespark.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.RewardAdapter;
import com.quasano.peonylespark.adapter.SelectionListener;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

public class RecommendFragment extends com.actionbarsherlock.app.SherlockFragment implements SelectionListener {
    ListView rewardList;
    EditText inviteCodeInput;
    TextView myCodeText;
    RewardAdapter rewardAdapter;
    Button submitButton;
    private TextView rewardSummaryText;
    /**
     * invitedTotal, pendingCount and exchangedCount are package-visible and start at 0.
     * refreshSummary reads them only when it is called, so it has to run after they change.
     */
    int pendingCount;
    /**
     * Shared by every request here. Later callers only call show() on the instance already stored,
     * so they keep whatever cancel setting it was created with.
     */
    protected ProgressDialog progressDialog = null;
    int exchangedCount = 0;
    int invitedTotal = 0;

    private void loadInvitedUsers() {
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // The count parameter is set to the largest int instead of a page size.
        params.put("counts", Integer.MAX_VALUE);
        HttpClient.get("my_invited_users", params, new RewardListHandler(this));
    }

    final void refreshSummary() {
        // Example: invitedTotal 5, pendingCount 2 and exchangedCount 1 are passed to the
        // reward_summary format in exactly that order.
        rewardSummaryText.setText(getString(R.string.reward_summary, invitedTotal, pendingCount, exchangedCount));

    }

    private void loadInviteCode() {
        User current = User.getCurrent();
        String code = current.RecCode;
        // A cached non-empty code is shown at once. A null or empty code triggers a fetch from
        // invite_code instead.
        if (code != null && !code.isEmpty()) {
            myCodeText.setText(code);
        } else {
            HttpClient.get("invite_code", null, new RecommendCodeHandler(this));
        }
    }

    @Override
    public void onConfirm() {
        // Only the app name is inserted into share_invited_text.
        String text = String.format(getString(R.string.share_invited_text), getString(R.string.app_name));
        UIHelper.showShare(getSherlockActivity(), text, getString(R.string.lespark_site), getString(R.string.lespark_intro));
    }

    @Override
    public void onSelected(int level) {
        // onCreateView always leaves a cancelable dialog in the field, so this branch normally
        // reuses it. The non-cancelable flag below applies only if the field is still null.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(getSherlockActivity(), "", getString(R.string.wait), true, false);
        } else {
            progressDialog.show();
        }
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // The level is sent as a decimal string.
        params.put("level", String.valueOf(level));
        HttpClient.post("invite_exchange", params, new RecommendVipResponseHandler(this));
    }

    public void onShareClicked(View view) {
        shareInviteLink();
    }

    public void shareInviteLink() {
        // The message is filled with the app name, the user's RecCode and the download link, in
        // that order.
        String text = String.format(getString(R.string.lespark_invite_msg),
                getString(R.string.app_name),
                User.getCurrent().RecCode, getString(R.string.lespark_download_link));
        UIHelper.showShare(getSherlockActivity(), text, getString(R.string.lespark_site), getString(R.string.lespark_intro));
    }

    public void onSubmitCodeClicked(View view) {
        String code = inviteCodeInput.getText().toString();
        // Empty input sends nothing and shows no dialog.
        if (code != null && !code.isEmpty()) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(getSherlockActivity(), "", getString(R.string.wait), true, true);
            } else {
                progressDialog.show();
            }
            com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
            params.put("code", code);
            // The handler receives the submitted code as well as the fragment.
            HttpClient.post("invite_code", params, new ExchangeCodeHandler(this, code));
        }
    }

    public void showVipCodeDialog() {
        // Shown only when the host activity was started with a "vipcode" extra. The confirm dialog
        // gets no listener.
        if (getSherlockActivity().getIntent().getStringExtra("vipcode") != null) {
            UIHelper.showConfirmDialog(getSherlockActivity(), getString(R.string.confirm_use_vip_invite_code), null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        rewardList = (ListView) view.findViewById(R.id.rewards_list);
        inviteCodeInput = (EditText) view.findViewById(R.id.invite_code_input);
        myCodeText = (TextView) view.findViewById(R.id.my_invite_code);
        rewardSummaryText = (TextView) view.findViewById(R.id.reward_summary);
        submitButton = (Button) view.findViewById(R.id.submit_invite_code);
        submitButton.setOnClickListener(new RecommendShareClickListener(this));

        view.findViewById(R.id.share_invite_code).setOnClickListener(new RecommendOtherClickListener(this));
        String submitCode = User.getCurrent().SubmitCode;
        // A code submitted earlier is put in the input and the submit button is hidden. INVISIBLE
        // keeps its space in the layout.
        if (submitCode != null && !submitCode.isEmpty()) {
            inviteCodeInput.setText(submitCode);
            submitButton.setVisibility(View.INVISIBLE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }

        // Created before the two loads start, and it replaces any earlier dialog in the field.
        // Back can cancel this one.
        progressDialog = ProgressDialog.show(getSherlockActivity(), "", getString(R.string.wait), true, true);
        loadInvitedUsers();
        loadInviteCode();
        // Makes the host activity rebuild its options menu now that this fragment's view exists.
        getSherlockActivity().invalidateOptionsMenu();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still on screen from outliving the fragment.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, not once in onCreateView.
        getSherlockActivity().getSupportActionBar().setTitle(R.string.fragment_title_invite_and_rewards);
    }
}
