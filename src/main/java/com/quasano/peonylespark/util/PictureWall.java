/*
 * Shows group album photos as square tiles in two rows, numColumns per row, built from a url list.
 * setUrls rebuilds every tile; addItem, delItem and setEditMode then patch the rows in place while
 * keeping views in step with urls, with each tile's id equal to its index. In edit mode one extra
 * "add" tile sits after the photos and sends its clicks to the listener from
 * setAddPicClickListener. A long press confirms and sends a delete request, and only a successful
 * reply removes the url and tile. Only the two-argument constructor inflates the rows and measures
 * the tiles.
 */
package com.quasano.peonylespark.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.activeandroid.util.Log;
import com.loopj.android.http.RequestParams;
import com.quasano.peonylespark.Profile.FullScreenPhotoActivity;
import com.quasano.peonylespark.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PictureWall extends LinearLayout {

    public static final int INIT_VIEWS = 0;
    public static final int ADD_VIEWS = 1;
    public static final int DEL_VIEWS = 2;
    public static final int EDIT_VIEWS = 3;
    public static final int DISABLE_EDIT = 4;
    public static final int LINE_MEMBERS_COUNT = 4;

    LinearLayout ll_line1;
    LinearLayout ll_line2;
    Context mContext;

    int numColumns = LINE_MEMBERS_COUNT;
    /**
     * Photo urls in display order, the list handed to setUrls.
     */
    List urls = new ArrayList();
    /**
     * Tiles in display order: one per url, plus the add tile as the last entry while in edit mode.
     */
    List views = new ArrayList();
    private View.OnClickListener onClickListener;
    /**
     * Keeps EDIT_VIEWS from adding the add tile again until addItem, delItem or setEditMode sets
     * it again.
     */
    private boolean needUpdate = true;
    private int itemWidth, devWidth, padding;
    private View rootView;
    private String gid;
    /**
     * Attaches the tiles built by initViews, which dispatches to it directly, so they are attached
     * on the same thread that built them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // More than numColumns tiles need the second row; with four columns, five tiles show
            // both rows.
            if (views.size() > numColumns) {
                ll_line1.setVisibility(VISIBLE);
                ll_line2.setVisibility(VISIBLE);
            } else if (views.size() > 0) {
                ll_line1.setVisibility(VISIBLE);
            }

            // Indices 0 to numColumns-1 fill the first row and the rest go to the second, so with
            // four columns index 4 is the first tile of row two.
            for (int i = 0; i < urls.size(); i++) {
                ImageView iv = (ImageView) views.get(i);

                if (i < numColumns) {
                    ll_line1.addView(iv);
                } else {
                    ll_line2.addView(iv);
                }
                if(i < urls.size())
                    ImageHelper.displayImage((String) urls.get(i), iv, 14);
            }
        }
    };

    public PictureWall(Context context) {
        super(context);
        mContext = context;
    }

    public PictureWall(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // 载入XML文件
        rootView = inflate(context, R.layout.weighted_gridview, this);
        ll_line1 = (LinearLayout) rootView.findViewById(R.id.ll_line1);
        ll_line2 = (LinearLayout) rootView.findViewById(R.id.ll_line2);

        int itemImageViewWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        devWidth = UIHelper.dip2px(2f);
        // Splits the screen width into numColumns squares after subtracting both side margins of
        // each tile, padding (still 0 here) and 8 px; e.g. 1080 px with devWidth 6 gives (1080 -
        // 48 - 0 - 8) / 4 = 256.
        itemWidth = (itemImageViewWidth - numColumns * devWidth * 2 - padding * 2 - 8) / numColumns;

        // set line height
        padding = ll_line1.getPaddingBottom();
        ViewGroup.LayoutParams lp = ll_line1.getLayoutParams();
        lp.height = itemWidth + padding;
        ll_line1.setLayoutParams(lp);
        ll_line2.setLayoutParams(lp);

        mContext = context;
    }

    /**
     * position is the tile's id, which DEL_VIEWS renumbers after each removal so it keeps matching
     * the url index.
     */
    final synchronized void deleteAlbum(final int position) {
        // The server is sent the file name taken from the url, not the full url.
        final String filename = ImageHelper.getPicNameFromUrl((String) urls.get(position));
        RequestParams RequestParams = new RequestParams();
        RequestParams.put("gid", gid);
        RequestParams.put("filename", filename);

        // The dialog cannot be cancelled by the user and is closed in onFinish, which runs after
        // both success and failure.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", mContext.getString(R.string.tips_pub_msg), true, false);

        HttpClient.delete("group/album", RequestParams, new SubJsonHttpResponseHandler() {

            @Override
            protected void onErrorCodeSuccess(JSONObject response) {
                Log.e("delete _______________" + position);
                // The url and tile are removed only after the server reports success.
                PictureWall.this.delItem(position);
            }

            @Override
            public void onFinish() {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e(e.toString());
                }
            }
        });
    }

    /**
     * Runs on the calling thread from INIT_VIEWS. It replaces views and only builds the tiles; the
     * handler attaches them, and only when there is at least one url.
     */
    final void initViews() {
        // Replaces the tile list, so any add tile from an earlier edit mode is gone until
        // EDIT_VIEWS adds it again.
        views = new ArrayList();

        for (int i = 0; i < urls.size(); i++) {
            ImageView iv = new ImageView(mContext);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
            params.setMargins(devWidth, 0, devWidth, 0);

            iv.setLayoutParams(params);
            // The id doubles as the url index for deleting and as the start position in the
            // full-screen viewer.
            iv.setId(i);

            views.add(iv);

            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View view) {
                    UIHelper.showConfirmDialog(mContext, mContext.getString(R.string.delete_confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteAlbum(view.getId());
                        }
                    });
                    // Returning true consumes the long press, so the ordinary click does not also
                    // fire on release.
                    return true;
                }
            });

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes a copy of urls, so later changes here do not alter the list the
                    // viewer was given.
                    mContext.startActivity(FullScreenPhotoActivity.createIntent(mContext, new ArrayList(urls), null, null, view.getId(), 0));
                }
            });
        }

        if (views.size() > 0) {
            handler.dispatchMessage(handler.obtainMessage(0));
        }
    }

    private void updateViews(int ACTION) {
        updateViews(ACTION, 0);
    }

    private void updateViews(int ACTION, int position) {
        switch (ACTION) {
            case INIT_VIEWS:
                initViews();
                break;

            case ADD_VIEWS:
                // Expects the add tile to be last: addItem has just appended a url, and this tile,
                // whose id already equals the new url's index, becomes that photo's tile, after
                // which a fresh add tile is appended.
                final ImageView iv = (ImageView) views.get(views.size() - 1);

                iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(final View view) {
                        UIHelper.showConfirmDialog(mContext, mContext.getString(R.string.delete_confirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteAlbum(view.getId());
                            }
                        });
                        return true;
                    }
                });

                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(FullScreenPhotoActivity.createIntent(mContext, new ArrayList(urls), null, null, view.getId(), 0));
                    }
                });

                ImageHelper.displayImage((String) urls.get(urls.size() - 1), iv, 14);

                addEditView();

                break;

            case DISABLE_EDIT:
                // Does nothing unless an add tile exists, i.e. views has one more entry than urls.
                if (views.size() <= urls.size()) {
                    break;
                }
                // The add tile has index urls.size(), so with four columns and three photos it is
                // in row one, and with four photos it is in row two.
                if (urls.size() >= numColumns) {
                    ll_line2.removeView((View) views.get(views.size() - 1));
                } else {
                    ll_line1.removeView((View) views.get(urls.size()));
                }
                views.remove(views.size() - 1);

                if (views.size() > numColumns) {
                    ll_line1.setVisibility(VISIBLE);
                    ll_line2.setVisibility(VISIBLE);
                } else if (views.size() > 0) {
                    ll_line1.setVisibility(VISIBLE);
                    ll_line2.setVisibility(GONE);
                } else {
                    ll_line1.setVisibility(GONE);
                    ll_line2.setVisibility(GONE);
                }
                break;

            case DEL_VIEWS:
                // Tiles at index numColumns or more are in row two and can be removed alone.
                if (position >= numColumns) {
                    ll_line2.removeView((View) views.get(position));
                } else {
                    ll_line1.removeView((View) views.get(position));
                    // Removing from row one moves the first tile of row two, still at index
                    // numColumns before the list shrinks, to the end of row one so row one stays
                    // full; e.g. deleting index 1 of six tiles moves tile 4 up.
                    if (views.size() > numColumns) {
                        ll_line2.removeView((View) views.get(numColumns));
                        ll_line1.addView((View) views.get(numColumns));
                    }
                }
                views.remove(position);

                // Renumbering keeps ids equal to list indices for deleteAlbum and the viewer.
                for (int i = 0; i < views.size(); i++) {
                    View v0 = (View) views.get(i);
                    v0.setId(i);
                }
                if (views.size() <= numColumns) {
                    ll_line2.setVisibility(GONE);
                }
                break;

            case EDIT_VIEWS:
                // views not larger than urls means no add tile is showing yet.
                if (needUpdate && views.size() <= urls.size()) {
                    needUpdate = false;
                    addEditView();
                }

                break;
            default:
                break;
        }
    }

    public void addEditView() {
        ImageView iv = new ImageView(mContext);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        params.setMargins(devWidth, 0, devWidth, 0);

        iv.setLayoutParams(params);
        // The id is the add tile's index, which ADD_VIEWS relies on when it turns this tile into a
        // photo.
        iv.setId(views.size());

        views.add(iv);

        iv.setOnClickListener(onClickListener);

        // With four columns, three photos put the add tile in row one (size 4) and four photos put
        // it in row two (size 5).
        if (views.size() <= numColumns) {
            ll_line1.setVisibility(VISIBLE);
            ll_line1.addView(iv);
        } else {
            ll_line2.setVisibility(VISIBLE);
            ll_line2.addView(iv);
        }
        iv.setImageResource(R.drawable.add_img);
    }

    public void addItem(String url) {
        // The url goes into the same list given to setUrls, so the caller's list changes too.
        urls.add(url);
        needUpdate = true;
        updateViews(ADD_VIEWS);
    }

    public void delItem(int position) {
        // The url is removed before the tile so DEL_VIEWS sees the new url count.
        urls.remove(position);
        needUpdate = true;
        updateViews(DEL_VIEWS, position);
    }

    public int getViewCount() {
        // The count includes the add tile when edit mode shows it.
        return views != null ? views.size() : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setAddPicClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    public void setDisplayStatus(int count) {
        // Shows rows for count tiles using the same thresholds as the handler: more than
        // numColumns shows both rows, 1 to numColumns shows only row one, 0 hides both.
        if (count > numColumns) {
            ll_line1.setVisibility(VISIBLE);
            ll_line2.setVisibility(VISIBLE);
        } else if (count > 0) {
            ll_line1.setVisibility(VISIBLE);
            ll_line2.setVisibility(GONE);
        } else {
            ll_line1.setVisibility(GONE);
            ll_line2.setVisibility(GONE);
        }
    }

    public void setEditMode(boolean isEditable) {
        needUpdate = true;
        if (isEditable) {
            updateViews(EDIT_VIEWS);
        } else {
            updateViews(DISABLE_EDIT);
        }
    }

    public void setUrls(String gid, List urls) {
        // Keeps a reference to the caller's list rather than a copy.
        this.urls = urls;
        this.gid = gid;

        // Rows are cleared first because INIT_VIEWS builds new tiles and never removes old ones.
        ll_line1.removeAllViews();
        ll_line2.removeAllViews();
        updateViews(INIT_VIEWS);
    }
}
