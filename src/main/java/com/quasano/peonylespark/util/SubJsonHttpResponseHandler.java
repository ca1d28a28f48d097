/*
 * Base handler for JSON responses from async-http that unwraps a reply of the form {"error": code,
 * "data": ...}. Code 0 sends the data to one of four hooks, chosen by its runtime type. Any other
 * code first calls fail and then logs out, shows a dialog or the verify screen, or shows a toast.
 * Transport failures are logged, reported to Flurry and end in fail. Subclasses override the hooks
 * and fail.
 */
package com.quasano.peonylespark.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.activeandroid.util.Log;
import com.flurry.android.FlurryAgent;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.menu.ResponsiveUIActivity;
import com.quasano.peonylespark.setting.SettingsFragment;
import com.quasano.peonylespark.start.FirstActivity;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SubJsonHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
	Context context = null;

	public SubJsonHttpResponseHandler() {
		if (null == context) {
			// context starts as null, so this constructor always uses the application instance.
			context = ShareApplication.getInstance();
		}
	}

	public SubJsonHttpResponseHandler(Context context) {
		// A null argument falls back to the application instance, the same as the no-argument
		// constructor.
		this.context = context;
		if (null == this.context) {
			this.context = ShareApplication.getInstance();
		}
	}

	/**
	 * Empty hook, run on every path that is not a success, including a missing "error" key and any
	 * exception thrown while handling a reply.
	 */
	public void fail() {

	}

    /**
     * Shows the VIP limit dialog; confirming opens ResponsiveUIActivity.
     */
    protected void buildVIPLimit() {

        if (context != null) {

            new AlertDialog.Builder(context)
                    .setTitle(R.string.error_403_title)
                    .setMessage(R.string.error_403_content)
                    .setPositiveButton(R.string.confim,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The static flag is set before the activity starts, so
                            // ResponsiveUIActivity can read it when it opens. CLEAR_TOP finishes
                            // any activities above an existing ResponsiveUIActivity.
                            ResponsiveUIActivity.purchaseRequested = true;
                            Intent intent = new Intent(context, ResponsiveUIActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.fragment_negative,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();

        }

    }
	/**
	 * Called with the data object of a successful response.
	 */
	protected void onErrorCodeSuccess(JSONObject result) {

	}

    protected void onErrorCodeSuccessArray(JSONArray result) {

    }

    protected void onErrorCodeSuccessInt(Integer result) {

    }

    protected void onErrorCodeSuccessString(String result) {

    }

	@Override
	public void onFailure(int arg0, Header[] headers, String message, Throwable throwable) {
		Log.e("server response", message);

        // Uses the HTTP status as the Flurry error id.
        FlurryAgent.onError(String.valueOf(arg0), message, throwable);

		fail();
	}

	@Override
	public void onFailure(int arg0, Header[] headers, Throwable e,
			JSONObject errorResponse) {
        // The body is logged and reported only when it is present, but fail runs in every case.
        if(errorResponse!=null){
            Log.e("server response", errorResponse.toString());
            FlurryAgent.onError(String.valueOf(arg0), errorResponse.toString(), e);
        }

		fail();
	}

	@Override
	public void onSuccess(int arg0, Header[] headers, JSONObject response) {

        try {
            if (response.has("error")) {
                if (response.getInt("error") == 0) { // 处理成功的结果
                    // A JSON null in "data" calls onErrorCodeSuccess(null), so that hook must
                    // accept null.
                    if (!response.isNull("data")) {
                        Object o = response.get("data");
                        // Values of other types reach no hook. For example, 5000000000 is parsed
                        // as a Long and is dropped, and so are booleans and doubles.
                        if (null != o) {
                            if (o instanceof JSONArray)
                                onErrorCodeSuccessArray((JSONArray) o);
                            else if (o instanceof JSONObject)
                                onErrorCodeSuccess((JSONObject) o);
                            else if (o instanceof String) {
                                onErrorCodeSuccessString((String) o);
                            } else if (o instanceof Integer) {
                                onErrorCodeSuccessInt((Integer) o);
                            }
                        }
                    } else {
                        onErrorCodeSuccess(null);
                    }
                } else {
                    // fail runs before any code-specific handling below.
                    fail();
                    if (response.getInt("error") == 405) {
                        HttpClient.toastMsg(R.string.re_enter);
                        SettingsFragment.restartAfterLogout(context, FirstActivity.class);
                    } else if (response.getInt("error") == 403404) {
                        // Falls back to -1 when "data" is missing or is not a number.
                        int turns = response.optInt("data", -1);

                        FirstActivity.showDisableDialog(context, turns);
                    } else if (response.getInt("error") == 403) {

                        buildVIPLimit();

                    } else if (response.getInt("error") == 8848) {
                        // If "msg" is missing, getString throws, and the catch below routes the
                        // reply to onFailure.
                        String errorMessage = response.getString("msg");
                        String tips = String.format(context.getString(R.string.error_register_device), errorMessage);
                        UIHelper.showConfirmDialog(context, tips, null);
                    } else if (response.getInt("error") == 12111 || response.optInt("error") == 12115) {
                        // These two codes still hand "data" to the success hook after fail has
                        // run, and it may be null.
                        onErrorCodeSuccess(response.optJSONObject("data"));
                    } else if (response.getInt("error") == 12113 || response.optInt("error") == 12114 || response.optInt("error") == 12112) {
                        UIHelper.showVerify(ShareApplication.getInstance());
                    } else if (response.getInt("error") == 12116) {
                        UIHelper.showVerify(ShareApplication.getInstance());
                    } else {
                        // Looks for a string resource named after the code. For example, error 500
                        // uses R.string.error_500 if it exists. getIdentifier returns 0 when there
                        // is none, and the generic message with the server's "msg" is shown.
                        int resId = context.getResources().getIdentifier("error_" + response.getInt("error"), "string", context.getPackageName());
                        if (resId != 0) {
                            HttpClient.toastMsg(resId);
                        } else {
                            HttpClient.toastMsg(context.getString(R.string.network_failed) + "(" + response.optString("msg") + ")");
                        }
                    }
                }
            } else {
                fail();
            }
        } catch (Exception e){
            // Any exception, including one thrown inside a subclass hook, is sent to onFailure
            // with code 10212. It is then logged, reported to Flurry and ends in fail.
            onFailure(10212, null, "Server error", e);
        }
	}
}
