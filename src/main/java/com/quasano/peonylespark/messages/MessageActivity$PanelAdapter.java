/*
 * Supplies the fixed four-cell grid of attachment options for the chat screen's more panel,
 * pairing each cell's icon and label by position. MessageActivity installs it on its panel grid,
 * and a separate click listener acts on the chosen position.
 */
package com.quasano.peonylespark.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;

public class MessageActivity$PanelAdapter  extends BaseAdapter {
	final MessageActivity activity;
	private Context context;
	private LayoutInflater inflater;

	public MessageActivity$PanelAdapter(MessageActivity activity,Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count is fixed at 4, so positions run from 0 to 3; a fifth option needs a new count
		// here and a new branch in getView.
		return 4;
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		// A recycled cell is reused as it is, so every branch below must set both the image and
		// the text to overwrite the old values.
		if (view == null) {
			view = inflater.inflate(R.layout.panel_grid_item, null);
		}
		ImageView image = (ImageView) view.findViewById(R.id.grid_image);
		TextView text = (TextView) view.findViewById(R.id.grid_text);

		if(i == 0) {
			image.setImageResource(R.drawable.menu_photo);
			text.setText(R.string.photo_menu);
		}else if(i == 1){
			image.setImageResource(R.drawable.menu_camera);
			text.setText(R.string.camera_menu);
		}else if(i == 2){
			image.setImageResource(R.drawable.menu_location);
			text.setText(R.string.location_menu);
		}else{
			image.setImageResource(R.drawable.menu_video);
			text.setText(R.string.video);
		}

		return view;
	}
}
