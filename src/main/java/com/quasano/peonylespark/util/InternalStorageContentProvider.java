/*
 * Exposes one fixed temporary JPEG in the app's private files directory to other components
 * through a content URI. onCreate makes sure the empty file exists, openFile hands out a
 * read-write descriptor to that file whatever URI is asked for, and getType maps the URI's suffix
 * to a MIME type. The query, insert, update and delete operations change nothing and return null
 * or 0.
 */
package com.quasano.peonylespark.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Provides the temporary photo file kept in internal storage.
 */
public class InternalStorageContentProvider extends ContentProvider {

	/**
	 * Name of the single file this provider serves; onCreate and openFile both resolve it against
	 * getFilesDir().
	 */
	public static final String TEMP_PHOTO_FILE_NAME = "_temp_photo.jpg";

	public static final Uri CONTENT_URI = Uri.parse("content://com.lespark.android.img/");
	
	/**
	 * File types what the ContentProvider wanna take charge.
	 */
	private static final HashMap<String, String> MIME_TYPES = new HashMap<String, String>();
	static {
		MIME_TYPES.put(".jpg", "image/jpeg");
		MIME_TYPES.put(".jpeg", "image/jpeg");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		String path = uri.toString();
		// Matching is on the end of the whole URI string, so a URI ending in .jpg or .jpeg yields
		// image/jpeg and anything else, including a trailing slash, yields null.
		for (String extension : MIME_TYPES.keySet()) {
			if (path.endsWith(extension)) {
				return (MIME_TYPES.get(extension));
			}
		}
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}
	
	@Override
	public boolean onCreate() {
		try {
			File dir = getContext().getFilesDir();
			File cameraFile = new File(dir, InternalStorageContentProvider.TEMP_PHOTO_FILE_NAME);
			if (!cameraFile.exists()) {
				cameraFile.createNewFile();
				// Observers of CONTENT_URI are told only when the file is newly created, not when
				// it already existed.
				getContext().getContentResolver().notifyChange(CONTENT_URI, null);
			}
			return true;
		} 
		catch (Exception e) {
			// Any failure here makes onCreate return false.
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File dir = getContext().getFilesDir();
		// The path in the URI does not pick the file; it only appears in the exception message.
		File cameraFile = new File(dir, InternalStorageContentProvider.TEMP_PHOTO_FILE_NAME);
		if (!cameraFile.exists()) {
			throw new FileNotFoundException(uri.getPath());
		}
		ParcelFileDescriptor parcel = ParcelFileDescriptor.open(cameraFile, ParcelFileDescriptor.MODE_READ_WRITE);
		return parcel;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
