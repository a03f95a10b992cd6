/*
 * Tells RxHttp where to save a download: a fixed name in the public Downloads folder. On Android
 * 10 and later the target comes from a MediaStore insert, and before that it is a plain file Uri.
 * The chosen Uri is kept in savedUri so that getFilePath can later turn it into a filesystem path.
 * On newer systems that means querying the MediaStore DATA column. getFilePath therefore returns a
 * path only after insert has run.
 */
package com.valronia.middleware.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

import okhttp3.Response;

import rxhttp.wrapper.callback.UriFactory;

public final class AndroidDownloadFactory extends UriFactory {

    // Default file name
    public final String fileName = "youyou.apk";

    public final Uri queryUri = null;

    /**
     * This is null until insert runs. It can also stay null if the ContentResolver insert returns
     * no row.
     */
    public Uri savedUri;

    public AndroidDownloadFactory(Context context) {
        super(context);
    }

    /**
     * The download goes to the public Downloads folder under fileName: through MediaStore on
     * Android 10 and later, as a plain file before.
     */
    @Override
    public Uri insert(Response response) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            savedUri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
            // This only builds a file Uri, and nothing is created on disk here.
            savedUri = Uri.fromFile(file);
        }
        return savedUri;
    }

    /**
     * Returns null before insert has run, or when the MediaStore query returns no cursor or no
     * row.
     */
    public final String getFilePath() {
        if (savedUri == null) {
            return null;
        }
        String filePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] column = {MediaStore.Files.FileColumns.DATA};
            Cursor cursor = context.getContentResolver().query(savedUri, column, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws if the DATA column is missing, and the
                        // finally block still closes the cursor.
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }
        } else {
            // For a file Uri, the path is the absolute file location.
            filePath = savedUri.getPath();
        }
        return filePath;
    }
}
