package com.quasano.peonylespark.Profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.actionbarsherlock.view.MenuItem;
import com.astuetz.PagerSlidingTabStrip;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.util.FlurryFragmentActivity;

/**
 * Hosts a tab strip over a pager of friend pages. The tab titles come from the
 * friend_setttings_items array.
 */
public class LikeMeMyLikeActivity extends FlurryFragmentActivity {

	
	public static Intent newIntent(Context c) {
		Intent i = new Intent(c, LikeMeMyLikeActivity.class);
		return i;
	}

	private FriendsPagerAdapter adapter = null;
	private ViewPager viewPager = null;
	private PagerSlidingTabStrip tabStrip;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(getString(R.string.liked_me_and_mutual_liked));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		setContentView(R.layout.like_me_mylike_activity);
		
		adapter = new FriendsPagerAdapter(getSupportFragmentManager(), getResources().getStringArray(R.array.friend_setttings_items));
		viewPager = (ViewPager) findViewById(R.id.vp_friend_pager);
		viewPager.setAdapter(adapter);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // 20 dp converted to pixels for the current screen density, e.g. 40 px at density 2.0.
        int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
                        .getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // Bind the strip only after the pager has its adapter, because the strip reads its tabs
        // from that adapter.
        tabStrip.setViewPager(viewPager);
	}
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The Up button simply closes this screen.
            case android.R.id.home:
            	finish();
            	return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
