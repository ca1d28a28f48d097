package com.quasano.peonylespark.messages.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the thumbnails of videos on the device off the main thread and keeps the recent ones. The
 * work can be paused (during a fling) and resumed.
 */
public class VideoThumbnailLoader {
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();
    private boolean paused;

    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            paused = pause;
            if (!pause) {
                pauseLock.notifyAll();
            }
        }
    }

    /** Shows the thumbnail of the video at path in view, once made; view is tagged with path. */
    public void loadThumbnail(final String path, final ImageView view) {
        view.setTag(path);
        Bitmap cached = cache.get(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pauseLock) {
                    while (paused) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                if (!path.equals(view.getTag())) {
                    return;
                }
                final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap == null) {
                    return;
                }
                cache.put(path, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void shutdown() {
        setPauseWork(false);
        executor.shutdownNow();
    }
}
