package com.quasano.peonylespark.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.quasano.peonylespark.ycm.android.ads.gif.GifFrame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A GIF as a list of whole pictures: the app's GIF parser (ycm.android.ads.gif.GifDecoder) reads
 * the frames, and each frame is drawn over the previous picture at its offset.
 */
public class GifDecoder {
    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();

    /** Reads the whole stream; an unreadable GIF leaves no frames. */
    public void read(InputStream input) {
        com.quasano.peonylespark.ycm.android.ads.gif.GifDecoder gif;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            gif = com.quasano.peonylespark.ycm.android.ads.gif.GifDecoder.decode(bytes.toByteArray());
        } catch (IOException e) {
            return;
        }
        if (gif == null) {
            return;
        }
        Bitmap picture = Bitmap.createBitmap(Math.max(1, gif.getWidth()), Math.max(1, gif.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        GifFrame first = gif.getCurrentFrame();
        GifFrame frame = first;
        do {
            canvas.drawBitmap(frame.getImage(), frame.getOffsetX(), frame.getOffsetY(), null);
            frames.add(picture.copy(Bitmap.Config.ARGB_8888, false));
            // As browsers do, a delay of 10 ms or less shows for 100 ms.
            delays.add(frame.getDelay() > 10 ? frame.getDelay() : 100);
            gif.nextFrame();
            frame = gif.getCurrentFrame();
        } while (frame != first);
        gif.free();
    }

    public int getFrameCount() {
        return frames.size();
    }

    public Bitmap getFrame(int index) {
        return frames.get(index);
    }

    /** How long frame index shows, in ms. */
    public int getDelay(int index) {
        return delays.get(index);
    }
}
