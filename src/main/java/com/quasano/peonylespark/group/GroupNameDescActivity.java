package com.quasano.peonylespark.group;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONObject;

/**
 * Last step of creating a group: its name and description, for the place picked on the map
 * (extras "type", "x" longitude, "y" latitude, "location"). The new group then gets its avatar.
 */
public class GroupNameDescActivity extends FlurryActivity {
    private static final int MENU_CREATE = 1;

    private Bundle place;
    EditText nameInput;
    EditText descInput;
    ProgressDialog progressDialog;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GroupNameDescActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        place = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        int padding = UIHelper.dip2px(16);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView locationView = new TextView(this);
        locationView.setText(place.getString("location", ""));
        layout.addView(locationView);
        nameInput = new EditText(this);
        nameInput.setHint(R.string.group_name_hint);
        nameInput.setSingleLine(true);
        layout.addView(nameInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        descInput = new EditText(this);
        descInput.setHint(R.string.group_desc_hint);
        descInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        descInput.setMinLines(4);
        layout.addView(descInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Below the action bar: the window's status bar is translucent (setUnifiedStatusBarStyle).
        FrameLayout root = new FrameLayout(this);
        root.setFitsSystemWindows(true);
        root.addView(layout);
        setContentView(root);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_CREATE, 0, getString(R.string.group_create)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == MENU_CREATE) {
            create();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** A name and a description of 15 to 300 (half-width) characters are needed. */
    private void create() {
        String name = nameInput.getText().toString().trim();
        String desc = descInput.getText().toString().trim();
        int descLength = UIHelper.toCharArrayHalfLength(desc);
        if (name.isEmpty()) {
            nameInput.setError(getString(R.string.group_name_hint));
            return;
        }
        if (descLength < 15 || descLength > 300) {
            descInput.setError(getString(R.string.group_desc_hint));
            return;
        }
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("name", name);
        params.put("desc", desc);
        params.put("type", String.valueOf(place.getInt("type", 0)));
        params.put("location", place.getString("location", ""));
        params.put("x", String.valueOf(place.getDouble("x")));
        params.put("y", String.valueOf(place.getDouble("y")));
        progressDialog = ProgressDialog.show(this, "", getString(R.string.group_creating), true, false);
        HttpClient.post("group", params, new SubJsonHttpResponseHandler(this) {
            @Override
            protected void onErrorCodeSuccess(JSONObject result) {
                String gid = result == null ? null : result.optString("gid", null);
                if (gid != null) {
                    startActivity(GroupUpAvatarActivity.createIntent(GroupNameDescActivity.this, gid));
                    finish();
                }
            }

            @Override
            public void onFinish() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
