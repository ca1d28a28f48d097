package com.quasano.peonylespark.ycm.android.ads.gif;

import android.graphics.Bitmap;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes a GIF (87a/89a) into its frames, each kept as its own image with its offset and delay,
 * and steps through them in a loop. Transparent pixels stay transparent.
 */
public class GifDecoder {

    private final List<GifFrame> frames = new ArrayList<>();
    private int width;
    private int height;
    private int current;

    /** The decoded GIF, or null when the bytes hold no GIF image. A cut-off file keeps the frames read so far. */
    public static GifDecoder decode(byte[] data) {
        GifDecoder d = new GifDecoder();
        try {
            d.parse(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            // truncated or broken data: keep what was decoded
        }
        return d.frames.isEmpty() ? null : d;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public GifFrame getCurrentFrame() {
        return frames.isEmpty() ? null : frames.get(current);
    }

    public void nextFrame() {
        if (!frames.isEmpty()) {
            current = (current + 1) % frames.size();
        }
    }

    /** Recycles the frames' bitmaps; the decoder is empty afterwards. */
    public void free() {
        for (GifFrame f : frames) {
            f.getImage().recycle();
        }
        frames.clear();
        current = 0;
    }

    private void parse(ByteBuffer in) {
        if (in.remaining() < 13 || in.get() != 'G' || in.get() != 'I' || in.get() != 'F') {
            return;
        }
        in.position(6);
        width = in.getShort() & 0xffff;
        height = in.getShort() & 0xffff;
        int flags = in.get() & 0xff;
        in.position(13);
        int[] global = (flags & 0x80) != 0 ? readColors(in, 2 << (flags & 7)) : null;
        int delay = 0;
        int transparent = -1;
        while (in.hasRemaining()) {
            int block = in.get() & 0xff;
            if (block == 0x21) {
                int label = in.get() & 0xff;
                if (label == 0xf9) {
                    in.get();
                    int gce = in.get() & 0xff;
                    delay = (in.getShort() & 0xffff) * 10;
                    int index = in.get() & 0xff;
                    transparent = (gce & 1) != 0 ? index : -1;
                }
                readBlocks(in);
            } else if (block == 0x2c) {
                int x = in.getShort() & 0xffff;
                int y = in.getShort() & 0xffff;
                int w = in.getShort() & 0xffff;
                int h = in.getShort() & 0xffff;
                int f = in.get() & 0xff;
                int[] colors = (f & 0x80) != 0 ? readColors(in, 2 << (f & 7)) : global;
                int minCodeSize = in.get() & 0xff;
                byte[] pixels = lzw(readBlocks(in), minCodeSize, w * h);
                if (w > 0 && h > 0) {
                    frames.add(new GifFrame(toBitmap(pixels, w, h, (f & 0x40) != 0, colors, transparent), delay, x, y));
                }
                delay = 0;
                transparent = -1;
            } else {
                break;
            }
        }
    }

    private static int[] readColors(ByteBuffer in, int n) {
        int[] c = new int[256];
        for (int i = 0; i < n; i++) {
            c[i] = 0xff000000 | (in.get() & 0xff) << 16 | (in.get() & 0xff) << 8 | (in.get() & 0xff);
        }
        return c;
    }

    private static byte[] readBlocks(ByteBuffer in) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int n;
        while ((n = in.get() & 0xff) > 0) {
            byte[] b = new byte[n];
            in.get(b);
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }

    private static Bitmap toBitmap(byte[] pixels, int w, int h, boolean interlaced, int[] colors, int transparent) {
        int[] argb = new int[w * h];
        int pass = 0;
        int step = interlaced ? 8 : 1;
        int row = 0;
        for (int i = 0; i < h; i++) {
            while (row >= h && pass < 3) {
                pass++;
                row = pass == 1 ? 4 : pass == 2 ? 2 : 1;
                step = pass == 1 ? 8 : pass == 2 ? 4 : 2;
            }
            for (int col = 0; col < w; col++) {
                int index = pixels[i * w + col] & 0xff;
                argb[row * w + col] = index == transparent || colors == null ? 0 : colors[index];
            }
            row += step;
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    /** LZW-decodes count colour indices; missing data leaves index 0. */
    private static byte[] lzw(byte[] data, int minCodeSize, int count) {
        byte[] out = new byte[count];
        if (minCodeSize < 1 || minCodeSize > 11) {
            return out;
        }
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        int clear = 1 << minCodeSize;
        for (int i = 0; i < clear; i++) {
            suffix[i] = (byte) i;
        }
        int codeSize = minCodeSize + 1;
        int mask = (1 << codeSize) - 1;
        int avail = clear + 2;
        int old = -1;
        int first = 0;
        int bits = 0;
        int datum = 0;
        int pos = 0;
        int n = 0;
        while (n < count) {
            while (bits < codeSize) {
                if (pos >= data.length) {
                    return out;
                }
                datum |= (data[pos++] & 0xff) << bits;
                bits += 8;
            }
            int code = datum & mask;
            datum >>>= codeSize;
            bits -= codeSize;
            if (code == clear) {
                codeSize = minCodeSize + 1;
                mask = (1 << codeSize) - 1;
                avail = clear + 2;
                old = -1;
                continue;
            }
            if (code == clear + 1 || code > avail) {
                break;
            }
            if (old == -1) {
                first = suffix[code] & 0xff;
                out[n++] = (byte) first;
                old = code;
                continue;
            }
            int in = code;
            int top = 0;
            if (code >= avail) {
                stack[top++] = (byte) first;
                code = old;
            }
            while (code >= clear) {
                stack[top++] = suffix[code];
                code = prefix[code];
            }
            first = suffix[code] & 0xff;
            stack[top++] = (byte) first;
            if (avail < 4096) {
                prefix[avail] = (short) old;
                suffix[avail] = (byte) first;
                avail++;
                if ((avail & mask) == 0 && avail < 4096) {
                    codeSize++;
                    mask += avail;
                }
            }
            old = in;
            while (top > 0 && n < count) {
                out[n++] = stack[--top];
            }
        }
        return out;
    }
}
