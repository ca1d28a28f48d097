package com.quasano.peonylespark.messages;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quasano.peonylespark.R;
import com.quasano.peonylespark.messages.util.VideoThumbnailLoader;
import com.quasano.peonylespark.util.HttpClient;
import com.quasano.peonylespark.util.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The videos on the device, newest first, behind a first cell that records a new one. Choosing one
 * (of at most 10 MB) closes the screen with extras "path" and "dur" (milliseconds).
 */
public class ImageGridFragment extends com.actionbarsherlock.app.SherlockFragment {
    static final long MAX_SIZE = 10L * 1024 * 1024;
    private static final int REQUEST_RECORD = 100;

    VideoThumbnailLoader imageLoader;
    private final List<Video> videos = new ArrayList<Video>();

    static final class Video {
        String path;
        int duration;
        long size;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = new VideoThumbnailLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        grid.setFitsSystemWindows(true); // below the action bar of the translucent-status window
        int spacing = UIHelper.dip2px(2);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        loadVideos();
        grid.setAdapter(new VideoAdapter());
        grid.setOnScrollListener(new ImageGridScrollListener(this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    startActivityForResult(new Intent(getActivity(), RecorderVideoActivity.class), REQUEST_RECORD);
                    return;
                }
                Video video = videos.get(position - 1);
                if (video.size > MAX_SIZE) {
                    HttpClient.toastMsg(R.string.chat_video_too_large);
                    return;
                }
                finishWith(video.path, video.duration);
            }
        });
        return grid;
    }

    private void loadVideos() {
        videos.clear();
        String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE};
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns,
                    null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                Video video = new Video();
                video.path = cursor.getString(0);
                video.duration = cursor.getInt(1);
                video.size = cursor.getLong(2);
                if (video.path != null) {
                    videos.add(video);
                }
            }
        } catch (RuntimeException e) {
            // No readable media store: only recording is offered.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void finishWith(String path, int duration) {
        Activity activity = getActivity();
        Intent data = new Intent();
        data.putExtra("path", path);
        data.putExtra("dur", duration);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD && resultCode == Activity.RESULT_OK && data != null) {
            finishWith(data.getStringExtra("path"), data.getIntExtra("dur", 0));
        }
    }

    @Override
    public void onDestroy() {
        imageLoader.shutdown();
        super.onDestroy();
    }

    private final class VideoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videos.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : videos.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : UIHelper.dip2px(110);
                cell = new FrameLayout(getActivity());
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(getActivity());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView label = new TextView(getActivity());
                label.setTextColor(Color.WHITE);
                label.setShadowLayer(2, 1, 1, Color.BLACK);
                cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            }
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            if (position == 0) {
                image.setTag(null);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                cell.setBackgroundColor(Color.DKGRAY);
                label.setText(R.string.record_video);
            } else {
                Video video = videos.get(position - 1);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.setBackgroundColor(Color.BLACK);
                imageLoader.loadThumbnail(video.path, image);
                int seconds = video.duration / 1000;
                label.setText(String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60));
            }
            return cell;
        }
    }
}
