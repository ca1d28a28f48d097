/*
 * Callback interface that receives a view and its MotionEvent and returns a boolean.
 */
package com.quasano.peonylespark.ycm.android.ads.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸监听，监听方法是回调的
 *
 */
public interface TouchListener {
	public boolean onTouch(View v,MotionEvent event);
}
