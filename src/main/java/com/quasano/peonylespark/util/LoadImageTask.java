package com.quasano.peonylespark.util;

import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;

/**
 * 异步获取图片
 */
final class LoadImageTask
    implements Runnable
{
    private AsyncImageLoader owner;
    private String url;
    final DrawableCallback callback;

    /**
     * Runs on a pool thread. A download failure delivers a null drawable to the callback.
     */
    public final void run()
    {
        try
        {
            // Cache the drawable through a soft reference so the JVM can reclaim it under memory pressure.
            Drawable drawable = AsyncImageLoader.downloadDrawable(url);
            SoftReference softReference = new SoftReference(drawable);
            owner.cache.put(url, softReference);
            owner.handler.post(new DeliverDrawableTask(this, drawable));
        }
        catch(Exception e)
        {
            owner.handler.post(new DeliverDrawableTask(this, (Drawable) null));
        }
    }

    LoadImageTask(AsyncImageLoader asyncimageloader, String s, DrawableCallback drawableCallback)
    {
        owner = asyncimageloader;
        url = s;
        callback = drawableCallback;
    }
}
