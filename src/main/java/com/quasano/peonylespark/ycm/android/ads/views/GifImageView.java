/*
 * Plays an animated GIF by drawing decoded frames into one reusable bitmap that the view shows. A
 * setGif call stops any running animation, loads a GifDecoder, sizes the bitmap to the GIF and
 * starts a Timer. The Timer's FrameTimerTask drives handleMessage on the handler, which draws the
 * current frame, advances the decoder and may slow the timer to match frame delays. frameRate
 * holds frames per second and sets the timer period; setGifSpeed fixes it against later automatic
 * changes. stopAnimation and onDetachedFromWindow release the timer, the decoder and the bitmap.
 */
package com.quasano.peonylespark.ycm.android.ads.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.quasano.peonylespark.ycm.android.ads.gif.GifDecoder;
import com.quasano.peonylespark.ycm.android.ads.gif.GifFrame;
import com.quasano.peonylespark.ycm.android.ads.mraid2.AdUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

public class GifImageView extends ImageView implements Handler.Callback {
	private Timer frameTimer;
	private float frameRate;
	private boolean speedOverridden = false;

	private Bitmap frameBitmap;
	private GifDecoder gifDecoder;
	Handler handler = new Handler(this);

	private void drawFrame(GifFrame frame) {
		if ((this.frameBitmap == null) || (this.gifDecoder == null)
				|| (this.frameBitmap.getWidth() <= 0)
				|| (this.frameBitmap.getHeight() <= 0)
				|| (this.gifDecoder.getWidth() <= 0) || (this.gifDecoder.getHeight() <= 0)) {
			return;
		}
		Canvas canvas = new Canvas();
		// Canvas drawing needs a mutable bitmap, so an immutable one is replaced by a mutable copy
		// and the original is recycled.
		if (!this.frameBitmap.isMutable()) {
			Bitmap bmp = this.frameBitmap;
			this.frameBitmap = this.frameBitmap.copy(
					Bitmap.Config.ARGB_4444, true);
			bmp.recycle();
		}
		canvas.setBitmap(this.frameBitmap);
		float width = this.frameBitmap.getWidth();
		float height = this.frameBitmap.getHeight();
		float bitmapRatio = width / height;
		float gifWidth = this.gifDecoder.getWidth();
		float gifHeight = this.gifDecoder.getHeight();
		float gifRatio = gifWidth / gifHeight;
		int bHeight;
		int bWidth;
		
		// Fits the GIF inside the bitmap while keeping its aspect ratio; a 200x100 bitmap with a
		// 100x100 GIF gives a 100x100 area centred at left 50, top 0.
		if (bitmapRatio > gifRatio) {
			bHeight = this.frameBitmap.getHeight();
			bWidth = Math.round(bHeight*gifRatio);
		} else {
			bWidth = this.frameBitmap.getWidth();
			bHeight = Math.round(bWidth/gifRatio);
		}
		
		int startLeft = (this.frameBitmap.getWidth() - bWidth) / 2;
		int startTop = (this.frameBitmap.getHeight() - bHeight) / 2;
		
		// Frame offsets and sizes are in GIF pixels, so they are scaled by the fitted area over
		// the GIF size.
		int startX = startLeft + frame.getOffsetX() * bWidth / this.gifDecoder.getWidth();
		int startY = startTop + frame.getOffsetY() * bHeight / this.gifDecoder.getHeight();
		
		Rect srcRect = new Rect(0, 0, frame.getImage().getWidth(),
				frame.getImage().getHeight());
		Rect dstRect = new Rect(startX,
				startY, startX + bWidth * frame.getImage().getWidth()
						/ this.gifDecoder.getWidth(), startY + bHeight
						* frame.getImage().getHeight()
						/ this.gifDecoder.getHeight());
		canvas.drawBitmap(frame.getImage(), srcRect, dstRect, null);
		canvas.save();
	}

	private void loadStream(InputStream stream) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			// Copies the stream one byte at a time; if an IOException occurs, gifDecoder is not
			// assigned.
			while (true) {
				int read = stream.read();
				if (read == -1)
					break;
				buffer.write(read);
			}
			this.gifDecoder = GifDecoder.decode(buffer
					.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			AdUtils.closeOutputStream(buffer);
			AdUtils.closeInputStream(stream);
		}
	}

	/**
	 * Starts the timer that drives frame updates.
	 */
	private void startTimer() {
		int rate = 100;
		// With no rate set, the period is 100 ms; frameRate 12 gives 1000 / 12 = 83 ms.
		if (frameRate != 0.0F)
			rate = (int) (1000.0D / this.frameRate);
		this.frameTimer = new Timer();
		this.frameTimer.schedule(new FrameTimerTask(this), 0L, rate);
	}

	/**
	 * Lowers the frame rate to fit the current frame's delay.
	 */
	private void updateFrameRate() {
		if (this.gifDecoder == null || this.gifDecoder.getCurrentFrame() == null)
			return;
		int delay = this.gifDecoder.getCurrentFrame().getDelay();
		// Delays under 100 ms count as 100, which caps the derived rate at 10 per second.
		// frameRate is only ever lowered: a 250 ms delay with frameRate 12 sets it to 4.
		if (delay <= 100) {
			delay = 100;
		}
		float rate = 1000.0F / delay;
		if (rate < frameRate) {
			frameRate = rate;
		}
	}

	private void allocateBitmap() {
		try {
			Rect hitRect = new Rect();
			getHitRect(hitRect);
			int width = hitRect.width();
			int height = hitRect.height();

			// Once a decoder is loaded, its size takes precedence over the view's hit rectangle.
			if (gifDecoder != null) {
				width = gifDecoder.getWidth();
				height = gifDecoder.getHeight();
			}

			// A zero size keeps the previous bitmap unchanged.
			if ((width <= 0) || (height <= 0)) {
				return;
			}

			if (frameBitmap != null)
				frameBitmap.recycle();
			frameBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_4444);
			AdUtils.setImageBitmapSafe(this, frameBitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void stopAnimation() {
		// A cancelled Timer cannot be rescheduled, so startTimer always creates a new one. The
		// rate resets to 12 only if a timer existed and no speed was set.
		if (frameTimer != null) {
			handler.removeMessages(1);
			frameTimer.cancel();
			if (!speedOverridden)
				frameRate = 12.0F;
		}
		if (gifDecoder != null) {
			gifDecoder.free();
			gifDecoder = null;
		}
	}

	public Bitmap getImageBitmap() {
		return this.frameBitmap;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean handleMessage(Message message) {
		int delay = 100;
		try {
			if (gifDecoder != null){
				GifFrame gifFrame = gifDecoder.getCurrentFrame();
				// The frame is fetched before the decoder advances, so the frame drawn is the one
				// that was current when the tick arrived.
				gifDecoder.nextFrame();
				if (gifFrame != null && gifFrame.getImage() != null&&!gifFrame.getImage().isRecycled()) {
					if (frameBitmap == null) {
						allocateBitmap();
					}
					if (frameBitmap != null) {
						drawFrame(gifFrame);
						setImageBitmap(frameBitmap);
					}
					if (!speedOverridden) {
						delay = gifFrame.getDelay();
						if (delay <= 100) {
							delay = 100;
						}
						float rate = 1000.0F / delay;
						// Only a slower rate restarts the timer, which then runs with the longer
						// period from startTimer.
						if (rate < frameRate) {
							frameRate = rate;
							frameTimer.cancel();
							startTimer();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stopAnimation();
		if (frameBitmap != null && !frameBitmap.isRecycled())
			frameBitmap.recycle();
		setImageBitmap(null);
	}

	public void setBmp(Bitmap bitmap) {
		stopAnimation();
        // A null bitmap leaves the current image in place, although the animation has still been
        // stopped.
        if (bitmap != null)
        {
            if (frameBitmap!= null && !frameBitmap.isRecycled()){
            	frameBitmap.recycle();
            }
        	frameBitmap = bitmap;
        	AdUtils.setImageBitmapSafe(this, frameBitmap);
        }
		
	}

	public void setGif(int resId) {
		try {
			stopAnimation();
			// The first allocation uses the view's own size, because stopAnimation has cleared the
			// decoder; the second, after loading, uses the GIF's size.
			allocateBitmap();
			loadStream(getResources().openRawResource(resId));
			updateFrameRate();
			allocateBitmap();
			startTimer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGif(GifDecoder decoder) {
		stopAnimation();
		allocateBitmap();
		gifDecoder = decoder;
		updateFrameRate();
		allocateBitmap();
		startTimer();
	}

	public void setGif(InputStream stream) {
		try {
			stopAnimation();
			allocateBitmap();
			loadStream(stream);
			updateFrameRate();
			allocateBitmap();
			startTimer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setGifSpeed(int speed) {
		// Frames per second; 20 gives a 50 ms timer period, which applies from the next
		// startTimer.
		this.frameRate = speed;
		this.speedOverridden = true;
	}

	protected GifImageView() {
		super(null);
	}
}
