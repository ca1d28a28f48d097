/*
 * Lists feed tags as tiles, each showing its text wrapped in '#' marks over either a loaded
 * picture or a solid color. The tag list is static, so every adapter instance shares it. It is
 * loaded from the FeedTag table only when it is null or empty, and addTag and clearTags change it
 * for all instances. Each bound tile gets a SquareFeedClickListener for its tag.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quasano.peonylespark.R;
import com.quasano.peonylespark.beans.FeedTag;
import com.quasano.peonylespark.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SquareFeedAdapter extends BaseAdapter {
	
	/**
	 * Fallback tile colors; a tag whose text is not empty gets its color by hashing that text into
	 * this array.
	 */
	public static final int[] tagColors = new int[] {
		Color.parseColor("#fa0744"), Color.parseColor("#dd4047"),
		Color.parseColor("#4ebb7f"), Color.parseColor("#3895d7"),
		Color.parseColor("#e4a848"), Color.parseColor("#e8633a"),
		Color.parseColor("#4b73b8"), Color.parseColor("#3895d7"),
		Color.parseColor("#4b73b8"), Color.parseColor("#0c95f7"),
		Color.parseColor("#b40af7"), Color.parseColor("#786cc0"),
		Color.parseColor("#4b5052")
	};
	
	protected Context context;
	/**
	 * Static and shared across instances, so its contents outlive any one adapter.
	 */
	protected static List tags;
	
	public static void deleteAllTags() {
		// Deletes the database rows only; the in-memory list keeps its contents.
		new Delete().from(FeedTag.class).execute();
	}
	
	private static List loadTags() {
		return new Select().from(FeedTag.class).execute();
	}
	
	public void addTag(FeedTag t) {
		// Creates the list lazily when no load has happened yet.
		if (tags == null) {
			tags = new ArrayList();
		}
		tags.add(t);		
	}
	
	public void clearTags() {
		if(tags != null) {
			tags.clear();
		}
	}

	public SquareFeedAdapter(Context context) {
		super();
		
		this.context = context;
		
		// Reloads from the database only when memory holds nothing, so tags added through addTag
		// are not overwritten.
		if(tags == null || tags.size() <= 0) {
			tags = loadTags();
		}
	}
	
	@Override
	public int getCount() {
		return tags != null? tags.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null.
		if(tags != null && position < tags.size()) {
			return tags.get(position);
		}
		else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * All tiles share one layout, so any recycled view fits any position.
	 */
	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeedTag tag = (FeedTag) getItem(position);
		View view = convertView;
		
		if(view == null) {
			view = LayoutInflater.from(context).inflate(2130903106, null);
		}

		ImageView bgImage = (ImageView) view.findViewById(R.id.image);
		TextView tagLabel = (TextView) view.findViewById(R.id.tagLabel);

		if(tag.content != null && !tag.content.isEmpty()) {
			tagLabel.setText("#" + tag.content + "#");
		}
		else {
			tagLabel.setText("");
		}
		
		if(ImageHelper.isValid(tag.pic)) {			
			// Clears the previous image first, since a recycled view may still show another tag's
			// picture.
			bgImage.setImageDrawable(null);
			
			// Caches in memory and on disk, resets the view before loading, and decodes RGB_565
			// bitmaps scaled exactly, drawn with 18-pixel rounded corners.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisk(true).resetViewBeforeLoading(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.imageScaleType(ImageScaleType.EXACTLY)
					.displayer(new RoundedBitmapDisplayer(18)).build();
			
			ImageHelper.displayImage(tag.pic, bgImage, options, null);
		}
		else {
			// A recycled view may still hold a loaded picture, so it is cleared before the color
			// shows.
			bgImage.setImageDrawable(null);
			int colorIndex = 0;
			
			// Same text always gets the same color; no text gets a random one
			if(tag.content != null && !tag.content.isEmpty()) {
				final int count = tagColors.length;
				// hashCode can be negative, so adding count before the second modulo keeps the
				// index in 0..count-1; for example, hash -27 with 13 colors gives (-1 + 13) % 13 =
				// 12.
				colorIndex = (tag.content.hashCode() % count + count) % count;
			}
			else {
				// Empty text picks a new random color each time the tile is bound.
				Random random = new Random();
				colorIndex = random.nextInt(tagColors.length);
			}
			
			bgImage.setBackgroundColor(tagColors[colorIndex]);
		}
		
		// A new listener on each bind keeps the click tied to the tag now shown.
		view.setOnClickListener(new SquareFeedClickListener(this, tag));
		
		return view;
	}
}
