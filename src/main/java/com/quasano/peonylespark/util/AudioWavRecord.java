package com.quasano.peonylespark.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.activeandroid.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone as a 16-bit mono 8 kHz PCM WAV file, on a thread of its own.
 */
public class AudioWavRecord {
    private static final int RATE = 8000;
    private static final int HEADER_SIZE = 44;

    private String savePath;
    private volatile boolean recording;
    private volatile int amplitude;
    private Thread thread;

    public void setSavePath(String path) {
        this.savePath = path;
    }

    public void startRecord() {
        stopRecord();
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), RATE / 5);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            try {
                record.startRecording();
            } catch (RuntimeException e) {
                record.release();
                throw e;
            }
        } catch (RuntimeException e) {
            Log.e("AudioWavRecord", e.toString());
            return;
        }
        recording = true;
        final String path = savePath;
        thread = new Thread() {
            @Override
            public void run() {
                write(record, path, bufferSize);
            }
        };
        thread.start();
    }

    private void write(AudioRecord record, String path, int bufferSize) {
        short[] samples = new short[bufferSize / 2];
        byte[] bytes = new byte[samples.length * 2];
        try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
            int dataSize = 0;
            while (recording) {
                int n = record.read(samples, 0, samples.length);
                if (n <= 0) {
                    continue;
                }
                int peak = 0;
                for (int i = 0; i < n; i++) {
                    peak = Math.max(peak, Math.abs((int) samples[i]));
                    bytes[2 * i] = (byte) samples[i];
                    bytes[2 * i + 1] = (byte) (samples[i] >> 8);
                }
                amplitude = peak;
                out.write(bytes, 0, 2 * n);
                dataSize += 2 * n;
            }
            out.seek(0);
            out.write(header(dataSize));
        } catch (IOException e) {
            Log.e("AudioWavRecord", e.toString());
        } finally {
            record.stop();
            record.release();
        }
    }

    /** The RIFF/WAVE header of dataSize bytes of 16-bit mono PCM at RATE. */
    private static byte[] header(int dataSize) {
        ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataSize);
        return b.array();
    }

    /** Waits for the file to be finished, so it can be read once this returns. */
    public void stopRecord() {
        recording = false;
        amplitude = 0;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    public int getRelativelyVolume() {
        return recording ? AudioUtil.volumeLevel(amplitude) : 0;
    }
}
