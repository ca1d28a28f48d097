/*
 * Renders feed posts as list rows on top of the key-cached list that FriendAdapter holds, picking
 * a layout with or without a picture for each post. getView hands each item to the static
 * bindView, which fills every widget from a FeedBean and attaches the click listeners. Because
 * bindView is public and static, callers outside the adapter can use it too; showTop switches
 * between list behaviour (tapping opens comments) and detail behaviour (tapping the picture opens
 * it full screen). The static helpers send like, flag and delete requests through HttpClient and
 * open the per-post popup menu.
 */
package com.quasano.peonylespark.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.beans.User;
import com.quasano.peonylespark.util.CollapsibleTextView;
import com.quasano.peonylespark.util.DistanceHelper;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.SubJsonHttpResponseHandler;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonylespark.util.UIHelper;

public class FeedAdapter extends FriendAdapter {
	
	/**
	 * Passed unchanged to UIHelper.refreshSpannableStrings for every bound row, together with the
	 * post body.
	 */
	protected String highlightKeyword = null;
	/**
	 * LoadMoreFeedAdapter reads this to decide whether to append its loading footer; as a Boolean
	 * object it must not be null when that check runs.
	 */
	public Boolean hasMorePosts = true;
	
	public FeedAdapter(Context context, String key, String highlightKeyword) {
		super(context, key);
		this.highlightKeyword = highlightKeyword;
	}
	/**
	 * Two recycle pools, matching getItemViewType's 0 (no picture) and 1 (picture), so ListView
	 * hands a recycled row back only to a post of the same kind.
	 */
	@Override
	public int getViewTypeCount() {
	    return 2;
	}


	@Override
	public int getItemViewType(int position) {
		int pic = 0;
		// getItem returns null outside the list, so position must be a real index here or reading
		// feed.pic throws.
		FeedBean feed = (FeedBean) getItem(position);
		if(ImageHelper.isValid(feed.pic)) {
			pic = 1;
		}

	    return pic;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FeedBean feed = (FeedBean) getItem(position);
		// Supplies this adapter's keyword and showTop=true, the list-mode behaviour.
		return bindView(view, feed, context, true, highlightKeyword);
	}
	
	/**
	 * A null feed gets a freshly inflated, unfilled row. The layout is chosen only when no view is
	 * given; a recycled view is reused as is, so it must come from a post of the same picture or
	 * no-picture kind, which the view types arrange. fromCache records that the view is recycled
	 * so that stale image loads can be cancelled further down.
	 */
	public static View bindView(View view, final FeedBean feed, final Context context, boolean showTop, String keyword) {
		if(feed == null) {
			view = LayoutInflater.from(context).inflate(R.layout.feed_item_text, null);
			return view;
		}
		boolean fromCache = true;
		if(view == null) {
			fromCache = false;
			if(ImageHelper.isValid(feed.pic)) {
				view = LayoutInflater.from(context).inflate(R.layout.feed_item_text, null);
			}
			else {
				view = LayoutInflater.from(context).inflate(R.layout.feed_item_nopic, null);
			}
		}
		// Tagging the row with its post lets code holding only the view find the bound FeedBean.
		view.setTag(feed);
		
		TextView nickname = (TextView) view.findViewById(R.id.username);
		nickname.setText(feed.nickname);
		nickname.setOnClickListener(new AuthorProfileClickListener(context, feed));
		
		ImageView avatarImg = (ImageView) view.findViewById(R.id.avatar);
        ImageView topImg = (ImageView) view.findViewById(R.id.indicator);
        if(feed.top == true) {
        	topImg.setVisibility(View.VISIBLE);
        }
        else {
        	topImg.setVisibility(View.GONE);
        }
		if(feed.online) {
			view.findViewById(R.id.online).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.online).setVisibility(View.GONE);
		}

        //set marriage
        TextView marriage = (TextView) view.findViewById(R.id.marriage);
        // feed.marriage indexes the marriage_array resource directly, so it must lie between 0 and
        // the array length minus one or this line throws.
        marriage.setText(context.getResources().getStringArray(R.array.marriage_array)[feed.marriage]);
		
        ImageView scopeImg = (ImageView) view.findViewById(R.id.scope);
        // Scope 0, 1 and 2 select the public, follows and private icons; any other value falls
        // back to the public icon.
        switch(feed.scope) {
        	case 0: { scopeImg.setImageResource(R.drawable.feed_scope_public); break; }	
        	case 1: { scopeImg.setImageResource(R.drawable.feed_scope_follows); break; }
        	case 2: { scopeImg.setImageResource(R.drawable.feed_scope_private); break; }
        	default: { scopeImg.setImageResource(R.drawable.feed_scope_public); break; }
        }
        ImageView starImg = (ImageView) view.findViewById(R.id.star);
        if(feed.star > 0) {
        	starImg.setVisibility(View.VISIBLE);
        	starImg.setImageResource(ImageHelper.getStarTagId(feed.star));
        }
        else {
        	starImg.setVisibility(View.GONE);
        }
        TextView roleName = (TextView) view.findViewById(R.id.role);
        roleName.setText(feed.roleName);
		setRoleBackground(feed.role, roleName);
		
		CollapsibleTextView content = (CollapsibleTextView) view.findViewById(R.id.description_text);
        // The helper fills the collapsible text with the post body and keyword first. Linkify then
        // turns web addresses, emails, phone numbers and map addresses in the inner desc view into
        // links, so it has to run after the text is set.
        UIHelper.refreshSpannableStrings(content, feed.content, context, keyword);
        Linkify.addLinks(content.desc, Linkify.ALL);
        ImageView shareButton = (ImageView) view.findViewById(R.id.feed_share);
        shareButton.setOnClickListener(new ShareClickListener(context, feed));
        
        TextView distance = (TextView) view.findViewById(R.id.distance);
        String distStr = DistanceHelper.getDistance(feed.distance);
        distance.setText(distStr);
        
        ImageView vipImag = (ImageView) view.findViewById(R.id.vip);
        if(feed.isVip > 0) {
        	vipImag.setVisibility(View.VISIBLE);
        	vipImag.setImageResource(ImageHelper.getVipId(feed.isVip));
        }
        else {
        	vipImag.setVisibility(View.GONE);
        }

		// Universal Image Loader may still be loading the previous post's avatar into this
		// recycled ImageView; cancelling that task first stops the older image from landing after
		// the new one.
		if(fromCache) {
			ImageLoader.getInstance().cancelDisplayTask(avatarImg);
		}
		ImageHelper.displayImage(feed.avatar, avatarImg, 1);
		avatarImg.setOnClickListener(new AuthorAvatarClickListener(context, feed));

		
		if(ImageHelper.isValid(feed.pic)) {
	        ImageView pic = (ImageView) view.findViewById(R.id.feed_img);			
			ViewGroup.LayoutParams params = pic.getLayoutParams();
			// Width and height are both set to the screen width, so the picture shows as a square,
			// e.g. 1080 by 1080 pixels on a screen 1080 pixels wide.
			params.width = UIHelper.getScreenWidth(context);
			params.height = UIHelper.getScreenWidth(context);
	        pic.setLayoutParams(params);
	        
			if(fromCache) {
				ImageLoader.getInstance().cancelDisplayTask(pic);
			}
			ImageHelper.displayImageBig(feed.pic, pic);
			
	        // Only in detail mode (showTop false) does tapping the picture open the full-screen
	        // viewer; in list mode the row's own click listener handles the tap.
	        if(!showTop) {
	        	pic.setOnClickListener(new FullScreenPhotoClickListener(context, feed));
	        }
		}
		
        LinearLayout feedLike = (LinearLayout) view.findViewById(R.id.feed_like_layout);
        ImageView feedLikeIcon = (ImageView) view.findViewById(R.id.feed_like_icon);
        TextView feedLikeText = (TextView) view.findViewById(R.id.feed_like);
		LinearLayout feedComment = (LinearLayout) view.findViewById(R.id.feed_comment_layout);
        TextView feedCommentText = (TextView) view.findViewById(R.id.feed_comment);
		// The icon and count are drawn now, and the listener receives the same two views so it can
		// redraw them after a tap.
		bindLikeViews(feed, feedLikeIcon, feedLikeText);
        feedLike.setOnClickListener(new LikeClickListener(feed, feedLikeIcon, feedLikeText));
        
        ImageView feedCommentIcon = (ImageView) view.findViewById(R.id.feed_comment_icon);
        feedCommentText.setText(String.valueOf(feed.commentsCount));
        // The comments area is clickable only in list mode.
        if(showTop) {
			feedComment.setOnClickListener(new CommentsClickListener(context, feed));
        }
		
		TextView timeText = (TextView) view.findViewById(R.id.time_text);
		// The post's owner sees a detailed timestamp and everyone else a relative one. addDate is
		// in seconds; multiplying by the long 1000L yields milliseconds without int overflow, e.g.
		// 1,500,000,000 becomes 1,500,000,000,000.
		if(feed.userId.equals(User.getCurrent().UserID)) {
			timeText.setText(TimeHelper.getTimeDetailStr(context, feed.addDate * 1000L));
		} else {
			timeText.setText(TimeHelper.getTimeAgo(feed.addDate * 1000L, false, context));
		}
		
        ImageView moreBtn = (ImageView) view.findViewById(R.id.more_layout);
        // The row itself is passed along so the menu can be anchored to it.
        moreBtn.setOnClickListener(new MoreMenuClickListener(context, feed, view));
		
        // In list mode a tap anywhere on the row goes to CommentsButtonClickListener.
        if(showTop) {
        	view.setOnClickListener(new CommentsButtonClickListener(context, feed));
        }
		
		return view;
	}
	
	
	/**
	 * Role 0 and role 1 each get their own background; every other value, negatives included, uses
	 * the role_0 drawable.
	 */
	public static void setRoleBackground(int role, TextView roleName) {
		switch(role) {
        	case 0: { roleName.setBackgroundResource(R.drawable.feed_user_role_1_1); break; }
         	case 1: { roleName.setBackgroundResource(R.drawable.feed_user_role_2_1); break; }
         	default: { roleName.setBackgroundResource(R.drawable.feed_user_role_0_1); }
		}
	}
	
    /**
     * Sends a report with FlagType "feed" and the post id to the flag endpoint;
     * ToastErrorHandlerAlt handles the response.
     */
    public static void flag(final String postId, final Context context) {
    	com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
    	params.put("FlagType", "feed");
    	params.put("FlagID", postId);
		HttpClient.post("flag", params, new ToastErrorHandlerAlt(context));
    }

    
    /**
     * isLiked true sends POST to like/<id> and false sends DELETE to the same path, so the value
     * passed is the state to store on the server.
     */
    public static void likePost(String postId, boolean isLiked) {
		if(isLiked) {
			HttpClient.post("like/" + postId, null, new SubJsonHttpResponseHandler());
		}
		else {
			HttpClient.delete("like/" + postId, null, new SubJsonHttpResponseHandler());
		}    	
    }
    
	/**
	 * Reads only feed.liked and feed.likeCount, so after either field changes this must be called
	 * again for the views to show it.
	 */
	static void bindLikeViews(FeedBean feed, ImageView likeImage, TextView likeText) {
        if(feed.liked) {
        	likeImage.setImageResource(R.drawable.feed_liked);
        }
        else {
        	likeImage.setImageResource(R.drawable.feed_like);
        }
        likeText.setText(String.valueOf(feed.likeCount));
	}
	
	/**
	 * Only the server DELETE on posts/<id> is sent; the local item list is left unchanged.
	 */
	public static void deletePost(final String postId, final Context context) {
		HttpClient.delete("posts/" + postId, null, new ToastErrorHandler(context));
	}
    
	/**
	 * The ownership check compares user ids ignoring case and picks popup_post_owner or
	 * popup_post; PostMenuItemClickListener handles the chosen item for this feed.
	 */
	static void showPostMenu(final Context context, final View view, final FeedBean feed) {		
		PopupMenu menu = new PopupMenu(context, view);
		if(feed.userId.equalsIgnoreCase(User.getCurrent().UserID)) {
			menu.getMenuInflater().inflate(R.menu.popup_post_owner, menu.getMenu());
		}
		else {
			menu.getMenuInflater().inflate(R.menu.popup_post, menu.getMenu());
		}
		
		menu.setOnMenuItemClickListener(new PostMenuItemClickListener(feed, context));
		menu.show();
	}	
	
	/**
	 * The context must be an Activity or the cast throws; the menu shown is whatever that activity
	 * registered as the context menu for view.
	 */
	static void showContextMenu(final Context context, final View view, final FeedBean feed) {
		Activity activity = (Activity) context;
		activity.openContextMenu(view);
	}		
}
