/*
 * Feeds a ViewPager with one zoomable PhotoView per image url. The urls are copied into a private
 * list at construction. Each page loads its image through ImageHelper and gets a long-press save
 * prompt. The page count is fixed by the copy because nothing else changes the list.
 */
package com.quasano.peonylespark.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quasano.peonylespark.util.ImageHelper;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter  {

    private List photoUrls = null;
    Context context = null;

    public PhotoPagerAdapter(Context context, List uris) {
        this.context = context;
        this.photoUrls = new ArrayList();
        // The unchecked cast means a non-String element throws ClassCastException here, and a null
        // list throws NullPointerException.
        for (String u : (List<String>) uris) {
            this.photoUrls.add(u);
        }
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView img = new PhotoView(context);
        String url = (String) photoUrls.get(position);
        // The image is requested with the url itself and with the value getAvatarURL derives from
        // it.
        ImageHelper.displayImage(url, ImageHelper.getAvatarURL(url), img);



        // Gives each page the id of its position, so a page can be found by position inside the
        // container.
        img.setId(position);
        container.addView(img, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        // Each page gets its own listener holding its url, so a long press saves the image shown
        // on that page.
        img.setOnLongClickListener(new PhotoLongClickListener(this, url));

        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        return img;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getCount() {
        return this.photoUrls.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

}
