/*
 * Runnable that a LoadImageTask posts to the loader's Handler, so the callback receives the
 * downloaded drawable, or null after a failure, on that handler's thread.
 */
package com.quasano.peonylespark.util;

import android.graphics.drawable.Drawable;

/**
 * Hands the loaded image data to the task's DrawableCallback.
 */
final class DeliverDrawableTask
    implements Runnable
{
    private LoadImageTask task;
    private Drawable drawable;

    public final void run()
    {
        task.callback.onDrawableLoaded(drawable);
    }

    DeliverDrawableTask(LoadImageTask loadimagetask, Drawable drawable1)
    {
        task = loadimagetask;
        drawable = drawable1;
    }
}
