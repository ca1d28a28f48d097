/*
 * Feeds a list with up to two header rows followed by comments: the feed itself at position 0 when
 * feed is set, then a likes gallery when likes is non-empty. getCount, getItem, getItemViewType
 * and getView each rebuild the same position offset from those two conditions, so changing a
 * header rule means changing all four. Comment rows show name, VIP badge, avatar, text and
 * relative time.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.Comment;
import com.quasano.peonylespark.beans.FeedBean;
import com.quasano.peonylespark.beans.Member;
import com.quasano.peonylespark.util.ImageHelper;
import com.quasano.peonylespark.util.TimeHelper;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.feras.ecogallery.EcoGallery;

public class CommentAdapter extends BaseAdapter {

	protected Context context;
	protected List comments;

	/**
	 * Stays null until setupHeader builds the likes gallery.
	 */
	public LikesAdapter likesAdapter;

	protected List likes;
	public FeedBean feed;
	public Boolean expanded = true;

	private View headerView;

	public CommentAdapter(Context context, FeedBean feed) {
		this.context = context;
		this.comments = new ArrayList();
		this.likes = new ArrayList();
		likesAdapter = null;
		this.feed = feed;
	}

	private View setupHeader(View view) {
		// The gallery and its LikesAdapter are built only when no view is passed in; a recycled
		// header keeps the adapter it was built with.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.listview_item_comment_header, null);
			EcoGallery gallery = (EcoGallery) view.findViewById(R.id.likes);
			likesAdapter = new LikesAdapter(this.context, likes,
					gallery.getLayoutParams().height);
			gallery.setAdapter(likesAdapter);
			gallery.setOnItemClickListener(new MemberItemClickListener(this));
			// With more than two likes, the gallery starts on the third entry.
			if (likes.size() > 2) {
				gallery.setSelection(2);
			}
		} // end if
		return view;
	}

	public synchronized void sortComments() {
		Collections.sort(comments);
		notifyDataSetChanged();
	}

	/**
	 * Removes only the first comment with that index. The break is required, because continuing a
	 * for-each after remove would throw ConcurrentModificationException. Listeners are not
	 * notified.
	 */
	public void removeComment(int commentIndex) {
		for (Object item : comments) {
			Comment comment = (Comment) item;
			if (comment.commentIndex == commentIndex) {
				comments.remove(comment);
				break;
			} // end if
		} // end for
	}

	public synchronized void addLike(Member member) {
		likes.add(member);
	}

	public synchronized void addComment(Comment comment) {
		comments.add(comment);
	}

	@Override
	public int getCount() {
		int count = comments.size() + 1;
		// Two headers add 2 rows, one adds 1, none adds 0; a feed with 3 likes and 4 comments
		// gives 6 rows.
		if (this.feed == null && likes.size() <= 0) {
			count = comments.size();
		} else if (likes.size() > 0 && this.feed != null) {
			count = comments.size() + 2;
		} else {
			count = comments.size() + 1;
		} // end if
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object comment = null;

		// Header positions give feed or null, never a Comment. With one header, position 0 gives
		// null even when that header is the feed; with both, position 1 gives null.
		if (this.feed == null && likes.size() <= 0) {
			if (position < comments.size()) {
				comment = comments.get(position);
			} // end
		} else {
			if (likes.size() > 0 && this.feed != null) {
				if (position > 1) {
					comment = comments.get(position - 2);
				} else if (position == 0) {
					comment = feed;
				} // end if
			} else {

				if (position > 0) {
					comment = comments.get(position - 1);
				} // end if
			} // end if
		}
		return comment;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		int base = 4;
		return base;
	}

	@Override
	public int getItemViewType(int position) {
		// 0: feed, 1: comment with reply, 2: plain comment, 3: likes header
		int type = 1;

		if (this.feed != null && position == 0) {
			type = 0;
		} else if (likes.size() > 0
				&& ((this.feed != null && position == 1) || (this.feed == null && position == 0))) {
			type = 3;
		} else if (position > 0 && comments != null && comments.size() > 0) {
			if (likes.size() > 0) {
				position = position - 1;
			} // end if

			if (this.feed != null) {
				position = position - 1;
			} // end if
			Comment comment = (Comment) comments.get(position);
			if (!comment.hasReply) {
				type = 2;
			} // end if
		} // end if

		return type;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (this.feed != null && position == 0) {
			view = FeedAdapter.bindView(view, feed, context, false, null);
			headerView = view;
		} else if ((this.likes.size() > 0)
				&& ((this.feed != null && position == 1) || this.feed == null
						&& position == 0)) {
			view = this.setupHeader(view);
		} else {

			boolean reuse = true;
			// Header positions were handled above, so getItem yields a Comment for every position
			// reaching here.
			Comment comment = (Comment) getItem(position);

			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.listview_item_comment, null);
				reuse = false;
			} // end if
			view.setTag(comment);
			// setup comment item UIs
			((TextView) view.findViewById(R.id.name)).setText(comment.nickname);

			ImageView iv = (ImageView) view.findViewById(R.id.vip);
			if (comment.isVip > 0) {
				iv.setVisibility(View.VISIBLE);
				iv.setImageResource(ImageHelper.getVipId(comment.isVip));
			} else {
				iv.setVisibility(View.GONE);
			} // end if

			iv = (ImageView) view.findViewById(R.id.portrait);
			// A reused row may still have an avatar load running for its previous comment;
			// cancelling it keeps that image off this row.
			if (reuse) {
				ImageLoader.getInstance().cancelDisplayTask(iv);
			}
			ImageHelper.displayImage(comment.avatar, iv, 1);
			iv.setOnClickListener(new CommentAvatarClickListener(this, comment));
			TextView info = (TextView) view.findViewById(R.id.info);
			// Reply rows render "@nickname: text" with a UserNameClickSpan. The time line below
			// treats addDate as seconds, and 1000L forces long arithmetic so the millisecond value
			// cannot overflow an int.
			if (comment.hasReply) {
				UserNameClickSpan listener = new UserNameClickSpan(this,
						comment);
				UIHelper.refreshSpannableString(info, String.format(
						"@%s: %s", comment.replyNickname, comment.comments),
						context, listener);
			} else {
				UIHelper.refreshSpannableString(info, comment.comments,
						context);
			}
			((TextView) view.findViewById(R.id.tv_time)).setText(TimeHelper
					.getTimeAgo(comment.addDate * 1000L, false, context));
		}
		return view;
	}
}
