/*
 * Stand-alone store screen. It shows store_view when the default locale's country is "CN" and
 * store_view_global otherwise, and its home button finishes the activity.
 */
package com.quasano.peonylespark.menu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

import java.util.Locale;

public class StoreActivity extends FlurryFragmentActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, StoreActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if(Locale.getDefault().getCountry().equals("CN")) {
            setContentView(R.layout.store_view);
        }
        else {
            setContentView(R.layout.store_view_global);
        }
        UIHelper.setUnifiedStatusBarStyle(this);
    }
    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Home is consumed here by finishing. All other items fall through to the superclass's
        // result.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
