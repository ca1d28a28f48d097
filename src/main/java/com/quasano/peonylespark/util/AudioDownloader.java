/*
 * Downloads a remote file to a local path on a background thread and records url → path in the
 * "file_map_preference" preferences when it succeeds. getLocalUrl reads that map and returns the
 * path only while the file exists, is readable and is non-empty, and returns null otherwise. On
 * the main thread an optional listener receives the path and a success flag. The listener runs
 * before the mapping is written.
 */
package com.quasano.peonylespark.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.activeandroid.util.Log;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class AudioDownloader extends AsyncTask<Integer, Void, Void> {

	private String url;
	private String outPath;
	private Context context;
	private boolean isSuccess = false;
	public static final String file_map_preference = "file_map_preference";
	
	private OnPostExecuteListener listener = null;
	
	public AudioDownloader(Context context, String url, String outPath) {
		this.context = context;
		this.url = url;
		this.outPath = outPath;
	}
	
	public static String getLocalUrl(Context context, String url) {
		SharedPreferences preferences = context.getSharedPreferences(file_map_preference, Context.MODE_PRIVATE);
		String filePath = preferences.getString(url, null);
		if (filePath != null && !filePath.isEmpty()) {
			File file = new File(filePath);
			// Stale entries count as missing but stay in the preferences.
			if (!file.exists() || !file.canRead() || file.length() <= 0) {
				filePath = null;
			}
		} else {
			filePath = null;
		}
		return filePath;
	}
	
	@Override
	protected Void doInBackground(Integer... params) {
		InputStream input = null;
		OutputStream output = null;
		try {
			URL providedUrl = new URL(url);
			URLConnection connection = providedUrl.openConnection();
			connection.connect();
			input = new BufferedInputStream(providedUrl.openStream());
			output = new FileOutputStream(outPath);
			// Copies the whole stream, then closes both ends. The finally block closes them again
			// quietly, which covers a failure partway through.
			IoUtils.copyStream(input, output, null);
			output.flush();
			output.close();
			input.close();
			isSuccess = true;
		} catch (Exception e) {
			Log.e("ex", e.toString());
			isSuccess = false;
		} finally {
			IoUtils.closeSilently(output);
			IoUtils.closeSilently(input);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The listener receives outPath whether the download succeeded or failed.
		if (listener != null) {
			if (isSuccess) {
				listener.OnPostExecuteListener(outPath, true);
			} else {
				listener.OnPostExecuteListener(outPath, false);
			}
		}
		if (isSuccess) {
			SharedPreferences preferences = context.getSharedPreferences(file_map_preference, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// Keyed by the exact URL string, matching the lookup in getLocalUrl.
			editor.putString(url, outPath);
			editor.commit();
		}
	}
	
	public void setOnPostExecuteListener(OnPostExecuteListener l) {
		this.listener = l;
	}

	public interface OnPostExecuteListener {
		public void OnPostExecuteListener(String path, boolean isSuccess);
	}
}
