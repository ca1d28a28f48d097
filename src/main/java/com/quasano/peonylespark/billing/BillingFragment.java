package com.quasano.peonylespark.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.BillingAdapter;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.ImageAvailableEvent;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The VIP store outside China: the plans as Google Play prices them; a purchase counts only once the server
 * has verified it.
 */
public class BillingFragment extends com.actionbarsherlock.app.SherlockFragment
        implements BillingHelper.Listener, AdapterView.OnItemClickListener {
    /** Longest first: BillingAdapter measures discounts against the last, one-month plan. */
    private static final List<String> PLANS = Arrays.asList("com.quasano.peonylespark.billing.24month",
            "com.quasano.peonylespark.billing.12month", "com.quasano.peonylespark.billing.6month",
            "com.quasano.peonylespark.billing.3month", "com.quasano.peonylespark.billing.1month");
    private static final int PURCHASE_REQUEST = 10001;

    /** ResponsiveUIActivity hands it the purchase screen's result. */
    public BillingHelper billingHelper;
    private ListView planList;
    private TextView emptyText;
    private BillingAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getSherlockActivity());
        planList = new ListView(getSherlockActivity());
        emptyText = new TextView(getSherlockActivity());
        emptyText.setText(R.string.loading_loading);
        root.addView(planList);
        root.addView(emptyText);
        planList.setEmptyView(emptyText);
        planList.setOnItemClickListener(this);
        billingHelper = new BillingHelper(getSherlockActivity(), this);
        billingHelper.startSetup();
        return root;
    }

    @Override
    public void onBillingReady(boolean available) {
        if (!isAdded()) {
            return;
        }
        List<SkuDetails> plans = null;
        if (available) {
            try {
                plans = billingHelper.querySkuDetails(PLANS);
                // Play may answer in any order; the adapter needs PLANS' order, one month last.
                java.util.Collections.sort(plans,
                        (p, q) -> PLANS.indexOf(p.getProductId()) - PLANS.indexOf(q.getProductId()));
            } catch (Exception e) {
                plans = null;
            }
        }
        if (plans == null) {
            emptyText.setText(R.string.billing_unavailable);
            return;
        }
        emptyText.setText(R.string.billing_no_plans);
        adapter = new BillingAdapter(getSherlockActivity(), plans);
        planList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int code;
        try {
            code = billingHelper.launchPurchaseFlow(getSherlockActivity(), adapter.getPlan(position).getProductId(),
                    PURCHASE_REQUEST);
        } catch (Exception e) {
            code = BillingHelper.RESPONSE_ERROR;
        }
        if (code != BillingHelper.RESPONSE_OK) {
            onPurchaseFinished(code, null, null);
        }
    }

    @Override
    public void onPurchaseFinished(int responseCode, String purchaseData, String signature) {
        if (responseCode != BillingHelper.RESPONSE_OK || purchaseData == null || !isAdded()) {
            Toast.makeText(ShareApplication.getInstance(), R.string.billing_cancelled, Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("purchase_data", purchaseData);
        params.put("signature", signature);
        HttpClient.post("billing/verify", params, new SubJsonHttpResponseHandler(getSherlockActivity()) {
            @Override
            protected void onErrorCodeSuccess(JSONObject data) {
                if (data == null) {
                    return;
                }
                User.getCurrent().IsVip = data.optInt("is_vip");
                User.getCurrent().ExpireDate = data.optLong("expire_date");
                User.getCurrent().save();
                ShareApplication.getSingleBus().post(new ImageAvailableEvent());
                HttpClient.toastMsg(R.string.payment_success);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        getSherlockActivity().getSupportActionBar().setTitle(getResources().getStringArray(R.array.main_menu_titles)[5]);
    }

    @Override
    public void onDestroy() {
        if (billingHelper != null) {
            billingHelper.dispose();
        }
        super.onDestroy();
    }
}
