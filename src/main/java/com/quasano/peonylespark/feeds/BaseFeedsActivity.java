/*
 * Hosts a feed list fragment for the feed URL and optional user id given in the intent, and titles
 * the action bar from the "title" extra, from the tag in a "tag_feed?tag=" URL, or with the
 * all-feeds string. The fragment reads uid, url and locale back from this activity in its
 * onAttach. onNewIntent pushes a new URL into it through setUrlAndReload. Long-pressing a feed row
 * opens a context menu handled in onContextItemSelected, and the new-post action opens
 * AddFeedActivity seeded with the current tag.
 */
package com.quasano.peonylespark.feeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.setting.SettingsFragment;
import com.quasano.peonylespark.util.FlurryFragmentActivity;
import com.quasano.peonylespark.util.UIHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class BaseFeedsActivity extends FlurryFragmentActivity
{

	private BaseFeedsFragment feedFragment;
	public String uid;
	public String url;
    public String locale;
    /**
     * Empty unless the current URL is a tag feed; an empty value passed to AddFeedActivity means
     * the composer starts without a tag.
     */
    private String currentTag = "";

    /**
     * Puts no "title" or "locale" extra, so onCreate falls back to the URL-based title and a null
     * locale.
     */
    public static Intent createIntent(Context context, String uid, String url)
    {
        Intent i = new Intent(context, BaseFeedsActivity.class);
        i.putExtra("uid", uid);
        i.putExtra("url", url);

        return i;
    }

    private String extractTag(String url) {
        // Removes the first 13 characters, the length of "tag_feed?tag=", so the URL must start
        // with that prefix. For example, "tag_feed?tag=hello%20world" yields "hello world", and
        // '+' also decodes to a space.
        String tag = url.substring("tag_feed?tag=".length()).trim();
        try {
            tag = URLDecoder.decode(tag, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return tag;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        int itemId = item.getItemId();
        // Relies on the row view's tag holding its FeedBean.
        FeedBean feedBean = (FeedBean) info.targetView.getTag();

        switch (itemId) {
            case 125231:
                // Sharing the feed text needs the list's uid, not the feed's author, to match the
                // current user, compared case-insensitively; any other case shares the app.
                if (feedBean != null && uid != null
                        && uid.equalsIgnoreCase(User.getCurrent().UserID))
                {
                    SettingsFragment.shareText(this, feedBean.feedId);
                }
                else
                {
                    SettingsFragment.shareApp(this);
                }
                break;
            case 126332:
                // Shows a confirmation dialog with the report message; FeedDeleteListener acts on
                // the confirmed choice for this feed.
                UIHelper.showConfirmDialog(this, R.string.report_content,
                        new FeedDeleteListener(this, feedBean));
                break;
            case 526332:
                // The author's own delete runs at once, with no confirmation.
                FeedAdapter.deletePost(feedBean.feedId, this);
                break;
            default:
                break;
        }

        // Always passes through to the superclass, even for items handled above.
        return super.onContextItemSelected(item);
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 读取传入参数
        uid = getIntent().getExtras().getString("uid");
        url = getIntent().getExtras().getString("url");
        String title = getIntent().getExtras().getString("title");
        locale = getIntent().getExtras().getString("locale");

        // 在标题栏上启用返回提示
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // 回落title,使用的默认title是所有feed
        if (title != null)
        {
            getSupportActionBar().setTitle(title);
        } else if (url.contains("tag_feed?tag="))
        {
            // currentTag is set here and in onNewIntent. It is later passed to AddFeedActivity, so a
            // post started from a tag feed begins with that tag.
            currentTag = extractTag(url);
            getSupportActionBar().setTitle(currentTag);
        }
		else
		{
			getSupportActionBar().setTitle(R.string.title_section_all);
		}

        // 从xml里构建主面板
		setContentView(R.layout.activity_feeds);

        UIHelper.setUnifiedStatusBarStyle(this);

		// get feed fragment

		this.feedFragment = (BaseFeedsFragment) this.getSupportFragmentManager().getFragments().get(0);
	}

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo)
    {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        FeedBean feedBean = (FeedBean) (info.targetView).getTag();

        menu.setHeaderTitle(R.string.actions);

        // Share is always offered; the second item is Delete when the row's author is the current
        // user and Report otherwise.
        menu.add(0, 125231, 0, getString(R.string.share));

        if (feedBean.userId.equalsIgnoreCase(User.getCurrent().UserID))
        {
            menu.add(0, 526332, 1, getString(R.string.delete));
        } else
        {
            menu.add(0, 126332, 1, getString(R.string.report));
        }
    }
    @Override
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu)
    {
        getSupportMenuInflater().inflate(R.menu.new_feed, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // The new intent's "title" extra is ignored here, and the title is rebuilt from the URL
        // alone.
        this.uid = intent.getStringExtra("uid");
        this.url = intent.getStringExtra("url");

        // 更新标题栏内容
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (url.contains("tag_feed?tag="))
        {
            currentTag = extractTag(url);
            getSupportActionBar().setTitle(currentTag);
        }
        else
        {
            // Reset so a post started from a non-tag feed does not carry the previous tag.
            currentTag = "";
            getSupportActionBar().setTitle(R.string.title_section_all);
        }

        if (feedFragment != null) {
            // The fragment may be missing when the activity is brought back before its layout
            // exists, hence the null check.
            feedFragment.setUrlAndReload(url);
        }

    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item)
    {
        boolean handled = true;
        switch (item.getItemId())
        {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.action_new:
                // 打开新的发帖窗口
                startActivityForResult(AddFeedActivity.createIntent(this, currentTag), 8731);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

}
