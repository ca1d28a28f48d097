package com.quasano.peonylespark.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步的方式获取网络图片
 * Asynchronous way of getting a web image
 */
public final class AsyncImageLoader
{
    /**
     * Cache image data
     */
    public Map cache;

    /**
     * Initializing a fixed number of threads thread pool
     */
    private ExecutorService executor;

    /**
     * Posts results back to the thread that created this loader
     */
    final Handler handler;

    /**
     * To create a AsyncImageLoader instance
     */
    public AsyncImageLoader()
    {
        // Maps URL strings to SoftReference-wrapped Drawables.
        cache = new HashMap();
        // At most five downloads run at once; further tasks queue.
        executor = Executors.newFixedThreadPool(5);
        // Handler() binds to the constructing thread's Looper. Construct the loader on a Looper
        // thread; callbacks are delivered there.
        handler = new Handler();
    }

    /**
     * Download the image
     * @param url Real URL image
     * @return Image data
     */
    protected static Drawable downloadDrawable(String url)
    {
        // Connect and read timeouts are 30 s each. Any failure, including a malformed URL, is
        // rethrown as RuntimeException.
        try
        {
            // Connect to the server
            URL toblog_url = new URL(url);
            URLConnection connection = toblog_url.openConnection();
            connection.setReadTimeout(30000);
            connection.setConnectTimeout(30000);
            InputStream input = connection.getInputStream();
            try
            {
                Drawable drawable = Drawable.createFromStream(input, "image.png");
                return drawable;
            }
            finally
            {
                input.close();
            }
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loading the image data
     * @param url Real URL image
     * @param callback To do what after the image is loaded
     * @return Image data
     */
    public final Drawable loadDrawable(String url, DrawableCallback callback)
    {
        // A live cached drawable is returned synchronously. Otherwise null is returned and the
        // drawable arrives via the callback. Repeated requests before completion download again.
        if( !cache.containsKey(url) )
            cache.remove(url);
        else
        {
            SoftReference softReference = (SoftReference)cache.get(url);
            if(softReference.get() != null)
                return (Drawable)softReference.get();
        }
        executor.submit(new LoadImageTask(this, url, callback));
        return null;
    }
}
