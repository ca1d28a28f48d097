package com.quasano.peonylespark.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.view.MenuItem;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.UIHelper;

import org.json.JSONObject;

/**
 * A mega flirt: one message sent at once to the users around ("message/mega_flirt"). The server
 * says how many got it, or refuses when the day's flirts are used up.
 */
public class MegaFlirtActivity extends FlurryActivity {
    EditText contentInput;
    Button sendButton;

    public static Intent newIntent(Context context) {
        return new Intent(context, MegaFlirtActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = UIHelper.dip2px(16);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView tips = new TextView(this);
        tips.setText(R.string.mega_tips);
        layout.addView(tips);
        contentInput = new EditText(this);
        contentInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentInput.setMinLines(3);
        layout.addView(contentInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sendButton = new Button(this);
        sendButton.setText(R.string.send_mega_flirt);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        layout.addView(sendButton);
        // Below the action bar: the window's status bar is translucent (setUnifiedStatusBarStyle).
        FrameLayout root = new FrameLayout(this);
        root.setFitsSystemWindows(true);
        root.addView(layout);
        setContentView(root);
        UIHelper.setUnifiedStatusBarStyle(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.mega_flirt));
    }

    private void send() {
        String content = contentInput.getText().toString().trim();
        if (content.isEmpty()) {
            contentInput.requestFocus();
            return;
        }
        sendButton.setEnabled(false);
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("content", content);
        HttpClient.post("message/mega_flirt", params, new SubJsonHttpResponseHandler(this) {
            @Override
            protected void onErrorCodeSuccess(JSONObject result) {
                int count = result == null ? 0 : result.optInt("count");
                HttpClient.toastMsg(getString(R.string.send_flirt_success, count));
                finish();
            }

            @Override
            public void fail() {
                HttpClient.toastMsg(R.string.send_flirt_limited);
            }

            @Override
            public void onFinish() {
                sendButton.setEnabled(true);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
