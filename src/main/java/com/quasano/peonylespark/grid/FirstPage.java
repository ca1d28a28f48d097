package com.quasano.peonylespark.grid;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.activeandroid.util.Log;
import com.readystatesoftware.viewbadger.BadgeView;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.NotificationBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.event.DeleteEvent;
import com.quasano.peonylespark.event.DoubleClickEvent;
import com.quasano.peonylespark.event.FilterMenuEvent;
import com.quasano.peonylespark.event.NearbyMenuEvent;
import com.quasano.peonylespark.event.NotificationClearEvent;
import com.quasano.peonylespark.event.RefreshRequestEvent;
import com.quasano.peonylespark.event.RefreshFriendsEvent;
import com.quasano.peonylespark.event.RefreshUsersEvent;
import com.quasano.peonylespark.event.UnreadMessagesEvent;
import com.quasano.peonylespark.feeds.AddFeedActivity;
import com.quasano.peonylespark.friends.NotificationListActivity;
import com.quasano.peonylespark.menu.GoToMapActivity;
import com.quasano.peonylespark.messages.MegaFlirtActivity;
import com.quasano.peonylespark.notificationmanager.PushPayload;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

public class FirstPage extends com.actionbarsherlock.app.SherlockFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ViewPager pager;
    FirstPageAdapter pagerAdapter;
    RadioGroup tabGroup;
    /**
     * Filled in onCreateView, so the slots are null before that. Only badges[0] is given text
     * here, from MessageCnt.
     */
    BadgeView[] badges = new BadgeView[3];

    private boolean hasFilterMenu = false;
    private boolean hasNearbyMenu = true;
    /**
     * Holds the id of the last clicked tab. Starting at 0 means the first click never counts as a
     * reselect.
     */
    int checkedTabId = 0;

    private void postViewSelected(View v) {
        DoubleClickEvent event = new DoubleClickEvent(v.getId());
        ShareApplication.getSingleBus().post(event);
    }

    private void scheduleUnreadRefresh() {
        // Posted to the main looper, so BadgeUpdateRunnable runs later on the main thread, not
        // inline.
        new Handler(getSherlockActivity().getMainLooper()).post(new BadgeUpdateRunnable(this));
    }

    public void showFilterDialog() {
        Dialog pd = UIHelper.showFilterDialog(getSherlockActivity(), new RefreshClickListener(this));
        // UIHelper may return null, and then nothing is shown.
        if (pd != null) {
            pd.show();
        }
    }

    public void postMenuRefresh() {
        RefreshUsersEvent event = new RefreshUsersEvent();
        ShareApplication.getSingleBus().post(event);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int tab;
        // Tab ids map to pages 0 to 3. These numbers must match the page cases in
        // onCreateOptionsMenu. Unknown ids fall back to page 0.
        switch (checkedId) {
            case R.id.tab_near:
                tab = 0;
                break;
            case R.id.tab_followers:
                tab = 1;
                break;
            case R.id.tab_bus:
                tab = 2;
                break;
            case R.id.tab_contacts:
                tab = 3;
                break;
            default:
                tab = 0;
        }
        // When the checked tab already matches the page, both pager.setCurrentItem and the menu rebuild are
        // skipped.
        if (tab != pager.getCurrentItem()) {
            pager.setCurrentItem(tab, false);
            getSherlockActivity().invalidateOptionsMenu();
        }

    }

    @Override
    public void onClick(View v) {
        // Every tab click schedules ResetPageRunnable after 500 ms, whether or not the tab
        // changed.
        new Handler().postDelayed(new ResetPageRunnable(this), 500);
        // a second click on the already selected tab is forwarded as a reselect event
        if (v.getId() != checkedTabId) {
            checkedTabId = v.getId();
        } else {
            postViewSelected(v);
        }
    }

    @Override
    public void onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu, com.actionbarsherlock.view.MenuInflater inflater) {
        // Falls back to page 0's menu when this runs before onCreateView has set the pager.
        int index = 0;
        if (pager != null) {
            index = pager.getCurrentItem();
        }

        switch (index) {
            case 0:
                inflater.inflate(R.menu.home, menu);
                com.actionbarsherlock.view.MenuItem menunearby = menu.findItem(R.id.menu_near_geo);
                com.actionbarsherlock.view.MenuItem menufilter = menu.findItem(R.id.menu_filter);
                // Turning the nearby menu off calls d(false) on both the nearby item and the
                // filter item.
                if (!hasNearbyMenu) {
                    menufilter.setVisible(false);
                    menunearby.setVisible(false);
                }
                // A known city gives a label such as "Paris>". An empty or null city shows the
                // location string and calls getGaodeLocaiton.
                String location = User.getCurrent().City;
                if (location != null && !location.isEmpty()) {
                    location = location + ">";
                } else {
                    location = getString(R.string.location);
                    ShareApplication.getInstance().getGaodeLocaiton();
                }

                menunearby.setTitle(location);
                break;
            case 1:
                inflater.inflate(R.menu.action_menu, menu);
                break;
            case 2:
                // The marked variant is used only while PostsCnt is above 0.
                if (NotificationBean.getInstance().PostsCnt > 0) {
                    inflater.inflate(R.menu.messages_marked, menu);
                } else {
                    inflater.inflate(R.menu.messages, menu);
                }
                break;
            case 3:
                // Page 3 has no menu items until a FilterMenuEvent enables them.
                if (hasFilterMenu) {
                    inflater.inflate(R.menu.pick_roles, menu);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.first_page, container, false);
        pager = (ViewPager) root.findViewById(R.id.viewpager);
        pagerAdapter = new FirstPageAdapter(this, getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // Converts 20 dp to pixels for the screen density, so density 2.0 gives 40 px.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        pager.setOnPageChangeListener(new FirstPageTabListener(this));
        getSherlockActivity().getSupportActionBar().setTitle(getString(R.string.nearby));
        tabGroup = (RadioGroup) root.findViewById(R.id.tab_group);
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.findViewById(R.id.tab_near).setOnClickListener(this);
        tabGroup.findViewById(R.id.tab_followers).setOnClickListener(this);
        tabGroup.findViewById(R.id.tab_bus).setOnClickListener(this);
        tabGroup.findViewById(R.id.tab_contacts).setOnClickListener(this);
        ((RadioButton) tabGroup.findViewById(R.id.tab_followers)).setOnCheckedChangeListener(new BusUncheckListener(this));

        ((RadioButton) tabGroup.findViewById(R.id.tab_contacts)).setOnCheckedChangeListener(new FriendsTabListener(this));
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        // The badges are assigned here; the unread handler writes to badges[0].
        badges[0] = new BadgeView(getSherlockActivity(), root.findViewById(R.id.tab_badge_1));
        badges[1] = new BadgeView(getSherlockActivity(), root.findViewById(R.id.tab_badge_2));
        badges[2] = new BadgeView(getSherlockActivity(), root.findViewById(R.id.tab_badge_3));
        scheduleUnreadRefresh();
        return root;
    }

    @Override
    public void onDestroy() {
        // Exceptions from b(this) are only logged, so super.onDestroy() is always reached.
        try {
            ShareApplication.getSingleBus().unregister(this);
        } catch (Exception ex) {
            Log.e(ex.toString());
        }
        super.onDestroy();
    }

    @com.squareup.otto.Subscribe
    public void onImageAvailable(UnreadMessagesEvent event) {
        if (event != null && badges != null) {
            // A count of 0 or below takes the else branch and hides the first badge.
            if (NotificationBean.getInstance().MessageCnt > 0) {
                badges[0].setText(String.valueOf(NotificationBean.getInstance().MessageCnt));
                badges[0].show();
            } else {
                badges[0].hide();
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void onImageAvailable(NotificationClearEvent event) {
        if (event != null) {
            getSherlockActivity().invalidateOptionsMenu();
            UIHelper.clearNotification(getSherlockActivity(), 12);
        }
    }

    @com.squareup.otto.Subscribe
    public void onImageAvailable(PushPayload pushpayload) {
        if (pushpayload != null) {
            // Only the update-message key has an effect. A null key throws NullPointerException in
            // a String switch.
            switch (pushpayload.key) {
                case "com.quasano.peonypark.notificationmanager.update.message":
                    scheduleUnreadRefresh();
                    break;
                default:
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        Dialog dialog;
        switch (item.getItemId()) {
            case R.id.menu_refresh_friends:
                ShareApplication.getSingleBus().post(new RefreshFriendsEvent());
                break;
            case R.id.menu_add_posts: {
                // Request code 8731 is what a result handler must match to recognize this screen's
                // result.
                startActivityForResult(new Intent(getSherlockActivity(), AddFeedActivity.class), 8731);
                break;
            }
            case R.id.menu_flirt:
                startActivity(MegaFlirtActivity.newIntent(getSherlockActivity()));
                break;
            case R.id.menu_messages:
                startActivity(NotificationListActivity.newIntent(getSherlockActivity()));
                break;
            case R.id.menu_filter:


                showFilterDialog();
                break;
            case R.id.menu_pick_roles:
                ShareApplication.getSingleBus().post(new DeleteEvent());
                break;
            case R.id.menu_near_geo:
                startActivity(new Intent(getSherlockActivity(), GoToMapActivity.class));
                break;
            case R.id.menu_near_grid:
                dialog = new Dialog(getSherlockActivity());
                dialog.setContentView(R.layout.grid_preference);
                dialog.setTitle(R.string.grid_preference);
                RadioGroup group = (RadioGroup) dialog.findViewById(R.id.grid_preference);
                RadioButton circle = (RadioButton) group.getChildAt(0);
                RadioButton newer = (RadioButton) group.getChildAt(1);
                // A GridPreference above 0 checks the second option, and 0 or below checks the
                // first, so exactly one button ends up checked.
                circle.setChecked(!(User.getCurrent().GridPreference > 0));
                newer.setChecked(User.getCurrent().GridPreference > 0);
                group.setOnCheckedChangeListener(new GridPreferenceListener(this, dialog));
                dialog.show();
                break;
            default:
                break;
        }
        // Every case falls through to here, so the superclass result is returned even for items
        // handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        ShareApplication.getSingleBus().register(this);
    }

    @com.squareup.otto.Subscribe
    public void refresh(RefreshRequestEvent event) {
        if (event != null) {
            getSherlockActivity().invalidateOptionsMenu();
            // Rebuilds this fragment's menu first, then sends a RefreshUsersEvent.
            postMenuRefresh();
        }
    }

    @com.squareup.otto.Subscribe
    public void refreshMenu(FilterMenuEvent event) {
        // Rebuilding the menu makes onCreateOptionsMenu read the new flag.
        this.hasFilterMenu = event.isEnabled();
        getSherlockActivity().invalidateOptionsMenu();
    }

    @com.squareup.otto.Subscribe
    public void refreshMenu(NearbyMenuEvent event) {
        this.hasNearbyMenu = event.isEnabled();
        getSherlockActivity().invalidateOptionsMenu();
    }

}
