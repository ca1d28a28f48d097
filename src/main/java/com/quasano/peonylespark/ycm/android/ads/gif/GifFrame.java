package com.quasano.peonylespark.ycm.android.ads.gif;

import android.graphics.Bitmap;

/**
 * One image of a GIF: its pixels, where it sits on the GIF's canvas and how long it shows (ms).
 */
public class GifFrame {

    private final Bitmap image;
    private final int delay;
    private final int offsetX;
    private final int offsetY;

    GifFrame(Bitmap image, int delay, int offsetX, int offsetY) {
        this.image = image;
        this.delay = delay;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getDelay() {
        return delay;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }
}
