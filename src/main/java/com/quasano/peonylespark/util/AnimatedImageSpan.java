/*
 * Puts an animated GIF drawable into text as a span. The constructor starts a handler task that
 * advances the drawable's frame and then waits that frame's duration before running again. The
 * task holds the span only through a weak reference, so the loop ends once the span is collected.
 * draw and getSize both work on the current frame returned by getDrawable.
 */
package com.quasano.peonylespark.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

import java.lang.ref.WeakReference;

public class AnimatedImageSpan extends DynamicDrawableSpan {
	
	/**
	 * Must be an AnimatedGifDrawable, because getDrawable and the scheduled task both cast it.
	 */
	Drawable mDrawable;

	/**
	 * d must be an AnimatedGifDrawable. The Handler binds to the constructing thread's Looper, and
	 * the task reschedules itself after each frame's duration until the span is no longer referenced.
	 */
	public AnimatedImageSpan(Drawable d) {
	    mDrawable = d;
	    final Handler handler  = new Handler();	    
	    schedule(handler, new WeakReference<AnimatedImageSpan>(this));
	}

	private static void schedule(final Handler handler, final WeakReference<AnimatedImageSpan> spanRef) {
	    handler.post(new Runnable() {
			
			@Override
			public void run() {
				AnimatedImageSpan span = spanRef.get();
				// A collected span ends the chain, because nothing is posted again.
				if (span == null) {
					return;
				}
								
				((AnimatedGifDrawable) span.mDrawable).nextFrame();
				// The delay is the duration of the frame just advanced to, so each frame stays up
				// for its own GIF delay.
				handler.postDelayed(this, ((AnimatedGifDrawable) span.mDrawable).getFrameDuration());
			}
		});	    
	}
	
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		
        Drawable b = getDrawable();
        canvas.save();

        // Aligns the frame's bottom with the line bottom. With bottom 40 and a frame bottom of 32,
        // transY is 8. With baseline alignment and a descent of 6, it becomes 2.
        int transY = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
	}
	
	@Override
	public Drawable getDrawable() {
		return ((AnimatedGifDrawable) mDrawable).getDrawable();
	}
	
	public int getSize(Paint paint, CharSequence text,
	        int start, int end,
	        Paint.FontMetricsInt fm) {
	    Drawable d = getDrawable();
	    Rect rect = d.getBounds();

	    if (fm != null) {
	        // The image's full height is reserved above the baseline and nothing below it. The
	        // span width is the frame's right edge.
	        fm.ascent = -rect.bottom;
	        fm.descent = 0;

	        fm.top = fm.ascent;
	        fm.bottom = 0;
	    }

	    return rect.right;
	}
}
