/*
 * Receives a loaded drawable, or null when the download failed.
 */
package com.quasano.peonylespark.util;

import android.graphics.drawable.Drawable;

/**
 * 获取图片后的处理
 */
public interface DrawableCallback
{
    void onDrawableLoaded(Drawable drawable);
}
