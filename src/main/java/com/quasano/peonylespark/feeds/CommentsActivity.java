/*
 * Shows one post with its comments and lets the user write, reply to and delete comments.
 * newIntent stores the post in a static field before the activity starts. onCreate then wires the
 * send button, emoticon pager and list listeners and requests the comments. Tapping a row or using
 * the context menu leads to setReplyTarget, and sendComment inserts the new comment locally before
 * posting it. The activity registers on the shared event bus in onStart so onLike can update the
 * likes row.
 */
package com.quasano.peonylespark.feeds;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.activeandroid.util.Log;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.adapter.CommentAdapter;
import com.quasano.peonylespark.adapter.EmoticonPagerAdapter;
import com.quasano.peonylespark.adapter.FeedAdapter;
import com.quasano.peonylespark.beans.Comment;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.memberflag.MemberFlag;
import com.quasano.peonylespark.setting.SettingsFragment;
import com.quasano.peonylespark.util.FlurryActivity;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ShareApplication;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentsActivity extends FlurryActivity {
    /**
     * Integer.MAX_VALUE is a sentinel for "no comment id known yet"; loadComments sends min_id
     * only once this differs from it.
     */
    int minId = Integer.MAX_VALUE;
    /**
     * Set true when loadComments starts a request; while it is true, loadComments returns at once.
     */
    boolean loading = false;

    /**
     * Holds one indicator image per emoticon page, in page order, because EmojiPageListener walks
     * it by page index.
     */
    List indicators = new ArrayList();

    private ListView commentList;
    private Button sendButton;
    private EditText commentInput;
    private ImageButton panelButton;
    private ViewPager mEmoPager;
    private LinearLayout mIndictorContainer;

    private String postId;
    /**
     * Id of the user being replied to; null or empty means the next comment is sent as a plain
     * one.
     */
    private String replyId = null;
    private String replyName = null;

    /**
     * Static, so it holds whatever the last newIntent call stored, shared by every instance;
     * onCreate hands it to the adapter and loadPost fetches only when it is null.
     */
    public static FeedBean post;
    /**
     * Package-visible so CommentItemClickListener and onLike can reach it.
     */
    CommentAdapter adapter;

    /**
     * Launch this screen through here, so the post is stored before the activity exists and the id
     * lands in the pid extra that onCreate reads.
     */
    public static Intent newIntent(Context packageContext, String postId, FeedBean feedBean) {
        post = feedBean;
        Intent i = new Intent(packageContext, CommentsActivity.class);
        i.putExtra("pid", postId);
        return i;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        UIHelper.setUnifiedStatusBarStyle(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.comment_page_title);

        Bundle extras = getIntent().getExtras();
        // Precondition: the intent carries extras with pid, as newIntent builds them.
        postId = extras.getString("pid");

        sendButton = (Button)findViewById(R.id.btn_send);
        panelButton = (ImageButton)findViewById(R.id.btn_emoji);
        sendButton.setOnClickListener(new CommentsRefreshListener(this));
        panelButton.setOnClickListener(new ShowPanelClickListener(this));

        commentInput = (EditText)findViewById(R.id.txt_comments);

        commentList = (ListView)findViewById(R.id.lst_comments_history);
        registerForContextMenu(commentList);
        adapter = new CommentAdapter(this, post);
        commentList.setAdapter(adapter);

        commentList.setOnItemClickListener(new CommentItemClickListener(this));

        mIndictorContainer = (LinearLayout) findViewById(R.id.indictor_container);

        mEmoPager = (ViewPager) findViewById(R.id.emoji_pager);
        EmoticonPagerAdapter adapter = new EmoticonPagerAdapter(this, commentInput);
        mEmoPager.setAdapter(adapter);

        // Builds one indicator per emoticon page and marks the first as current to match the
        // pager's starting page; each gets a 15 px left margin.
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView image = new ImageView(this);
            setIndicator(i == 0, image);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 15;
            image.setLayoutParams(params);
            image.setScaleType(ImageView.ScaleType.MATRIX);
            indicators.add(image);
            mIndictorContainer.addView(image);
        }

        mEmoPager.setOnPageChangeListener(new EmojiPageListener(this));
        commentInput.setOnTouchListener(new CommentsTouchListener(this));

        loadComments();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;

        // the first row is the post itself, the others are comments
        if (info.position <= 0) {
            // For the post row the view tag is the FeedBean. The menu ids added here are the ones
            // onContextItemSelected switches on.
            FeedBean currentPost = (FeedBean)info.targetView.getTag();
            menu.setHeaderTitle(R.string.context_menu_title);
            menu.add(0, 125231, 0, getString(R.string.comment_pop_menu_share));

            String login = User.getCurrent().UserID;
            // The post's owner gets delete and anyone else gets report; the id comparison ignores
            // case.
            if (currentPost.userId.equalsIgnoreCase(login)) {
                menu.add(0, 526332, 1, getString(R.string.context_menu_delete));
            } else {
                menu.add(0, 126332, 1, getString(R.string.context_menu_report));
            }
        } else {
            menu.setHeaderTitle(R.string.context_menu_title);
            Comment currentComment = (Comment)info.targetView.getTag();
            String login = User.getCurrent().UserID;
            // Reply is offered only on comments by other users.
            if (!currentComment.userId.equalsIgnoreCase(login)) {
                menu.add(0, 2526332, 0, getString(R.string.comment_pop_menu_reply));
            }
            // Delete goes to the post's owner, when the adapter has a feed, and to the comment's
            // author; a user who is both still gets a single entry.
            if ((adapter.feed != null && adapter.feed.userId.equalsIgnoreCase(User.getCurrent().UserID)) || currentComment.userId.equalsIgnoreCase(User.getCurrent().UserID)) {
                menu.add(0, 262522, 0, getString(R.string.context_menu_delete)) ;
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();

        switch (item.getItemId()) {
            case 2526332:
                // reply to a comment
                Comment comment = (Comment)info.targetView.getTag();
                setReplyTarget(comment.nickname, comment.userId);
                break;
            case 526332:
                // delete own post
                FeedAdapter.deletePost(((FeedBean) info.targetView.getTag()).feedId, CommentsActivity.this);
                break;
            case 262522:
                // delete a comment
                comment = (Comment)info.targetView.getTag();
                // Deletes by the comment's commentIndex within this post, not by its list
                // position.
                deleteComment(comment.commentIndex, postId);
                break;
            case 125231:
                // share the post
                FeedBean bean = (FeedBean)info.targetView.getTag();
                // An own or official post shares its own id; any other post, or a null tag, shares
                // the app instead.
                if (bean != null && (bean.isSelf() || bean.isFromOfficial(this))) {
                    SettingsFragment.shareText(this, bean.feedId);
                } else {
                    SettingsFragment.shareApp(this);
                }
                break;
            case 126332:
                // report someone else's post
                UIHelper.showConfirmDialog(this, R.string.topic_delete_confirm_message, new FeedDeleteClickListener(this, info));
                break;
        }

        // The superclass is called for every item, handled or not, and its result is returned.
        return super.onContextItemSelected(item);
    }

    /**
     * Sends a DELETE to comments/post/index, e.g. post p9 and index 3 give comments/p9/3;
     * CommentDeleteHandler gets the index to act on the answer.
     */
    private void deleteComment(int index, String pidValue) {
        com.loopj.android.http.RequestParams clientParams = new com.loopj.android.http.RequestParams();
        clientParams.put("post_id", pidValue);
        clientParams.put("comment_index", index);

        HttpClient.delete("comments/"+pidValue+"/"+index, null, new CommentDeleteHandler(this, index));
    }

    /**
     * true selects the current-page image, false the plain one.
     */
    void setIndicator(boolean b, ImageView i) {
        if (!b) {
            i.setImageResource(R.drawable.msg_picb);
        }else{
            i.setImageResource(R.drawable.msg_pica);
        }
    }

    /**
     * Fetches only when no post was handed over through newIntent; FeedDetailHandler takes the
     * response.
     */
    final synchronized void loadPost() {
        if (post == null) {
            HttpClient.get("posts/"+postId, null, new FeedDetailHandler(this));
        }
    }

    /**
     * Requests every comment of the post at once by sending Integer.MAX_VALUE as count. Being
     * synchronized with the loading check, only the first of two overlapping calls sends a
     * request.
     */
    private synchronized void loadComments() {
        if (loading) return;

        loading = true;
        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("count", String.valueOf(Integer.MAX_VALUE));
        if (minId != Integer.MAX_VALUE) {
            // Once minId has been lowered from its sentinel, e.g. to 120, the request carries
            // min_id=120.
            params.put("min_id", minId);
        }
        HttpClient.get("comments/"+postId, params, new CommentsLoadHandler(this));
    }

    /**
     * Clears the draft and shows the target in the hint as the reply label, the name and a colon,
     * e.g. "Reply Ann: ". It then stores the name and id for sendComment.
     */
    void setReplyTarget(String name, String id) {
        commentInput.setText("");
        replyName = name;
        commentInput.setHint(String.format("%s %s: ", getString(R.string.comment_pop_menu_reply), name));
        replyId = id;
    }

    final void clearReplyTarget() {
        commentInput.setText("");
        // replyName becomes empty rather than null, but only replyId decides whether a reply is
        // sent.
        replyName = "";
        commentInput.setHint(getString(R.string.comment_input_hint));
        replyId = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the bus call in onDestroy. The @com.squareup.otto.Subscribe method in this class is onLike.
        ShareApplication.getSingleBus().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A failing unregister is logged instead of thrown, so teardown continues.
            ShareApplication.getSingleBus().unregister(this);
        } catch (Exception ex) {
            Log.e(ex.toString());
        }
    }

    final void submitComment() {
        String newComment = commentInput.getText().toString();
        // Empty text shows a toast and sends nothing. Whitespace-only text is not empty and is
        // sent.
        if (newComment == null || newComment.isEmpty()) {
            HttpClient.toastMsg(R.string.comment_no_output);

            return;
        }

        // Clears the input before sending, so the text now lives only in the new comment.
        commentInput.setText("");
        sendComment(newComment);
    }

    final void showPanel() {
        // Keyboard and panel take turns: showing the panel hides the keyboard, and hidePanel
        // reverses both.
        UIHelper.hideKeyboard(this, commentInput);

        mEmoPager.setVisibility(View.VISIBLE);
        mIndictorContainer.setVisibility(View.VISIBLE);
    }

    final void hidePanel() {
        mEmoPager.setVisibility(View.GONE);
        mIndictorContainer.setVisibility(View.GONE);
        UIHelper.showKeyboard(this, commentInput);
    }

    @com.squareup.otto.Subscribe
    public void onLike(MemberFlag memberFlag) {
        // A true flag puts the member at the front of the likes row and a false flag drops the
        // first entry; nothing happens while the adapter has no likes adapter.
        Member member = memberFlag.member;
        if (adapter.likesAdapter != null) {
            if (memberFlag.flag) {
                adapter.likesAdapter.addToFront(member);
            } else {
                adapter.likesAdapter.removeFirst();
            }
            adapter.likesAdapter.notifyDataSetChanged();
        }
    }

    private void sendComment(String comment) {
        Comment newComment = new Comment();
        User currentUser = User.getCurrent();
        newComment.avatar = currentUser.Avatar;
        newComment.nickname = currentUser.Nickname;
        newComment.userId = currentUser.UserID;
        newComment.isVip = currentUser.IsVip;
        newComment.comments = comment;
        // addDate is in seconds: 5,999 ms since the epoch becomes 5.
        long nowDate = new Date().getTime() / 1000;
        newComment.addDate = nowDate;

        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("post_id", postId);
        params.put("comments", comment);
        // Reply fields are filled only when a reply target is set; clearReplyTarget nulls replyId,
        // so they are then skipped.
        if (replyId != null && !replyId.isEmpty()) {
            params.put("reply_id", replyId);
            newComment.hasReply = true;
            newComment.replyId = replyId;
            newComment.replyNickname = replyName;
        }
        // The comment is added, re-sorted and shown before the POST completes, then the list
        // scrolls to its last row.
        adapter.addComment(newComment);
        adapter.sortComments();
        adapter.notifyDataSetChanged();

        commentList.smoothScrollToPosition(adapter.getCount()-1);

        // CommentCountHandler receives the local comment object to pair with the server's answer.
        HttpClient.post("comments", params, new CommentCountHandler(this, newComment));
    }
}
