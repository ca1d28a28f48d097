/*
 * Decodes a GIF stream into AnimationDrawable frames and keeps its own frame cursor. nextFrame
 * advances that cursor and tells an optional listener, while getDrawable and getFrameDuration read
 * the frame at the cursor.
 */
package com.quasano.peonylespark.util;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class AnimatedGifDrawable extends AnimationDrawable {
	
	private int mCurrentIndex = 0;
	private UpdateListener mListener;
	
	public AnimatedGifDrawable(InputStream input, UpdateListener l) {
		mListener = l;
		GifDecoder decoder = new GifDecoder();
		decoder.read(input);
	
		for (int i = 0; i < decoder.getFrameCount(); i++) {
			Bitmap bmp = decoder.getFrame(i);			
			BitmapDrawable drawable = new BitmapDrawable(bmp);
			drawable.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
			
			this.addFrame(drawable, decoder.getDelay(i));
			if(i == 0) {
				// The whole drawable takes its bounds from the first frame only, while each frame
				// keeps bounds of its own size.
				this.setBounds(0, 0, bmp.getWidth(), bmp.getHeight());
			}
		}		
	}
	
	public Drawable getDrawable() {
		return this.getFrame(mCurrentIndex);
	}
	
	public int getFrameDuration() {
		return this.getDuration(mCurrentIndex);	
	}
	
	public void nextFrame() {
		// Wraps around: with 3 frames the cursor runs 0, 1, 2, 0. With zero frames the modulo
		// throws ArithmeticException.
		mCurrentIndex = (mCurrentIndex + 1) % this.getNumberOfFrames();
		if(mListener != null) {
			mListener.update();
		}
	}

	public interface UpdateListener {
		void update();
	}
}
