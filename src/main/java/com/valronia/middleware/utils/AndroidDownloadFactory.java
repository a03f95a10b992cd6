package com.valronia.middleware.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import rxhttp.wrapper.callback.UriFactory;

/**
 * getFilePath returns null until savedUri has been set.
 */
public final class AndroidDownloadFactory extends UriFactory {

    // Default file name
    public final String fileName = "youyou.apk";

    public final Uri queryUri = null;

    public Uri savedUri;

    public AndroidDownloadFactory(Context context) {
        super(context);
    }

    public final String getFilePath() {
        if (savedUri == null) {
            return null;
        }
        String filePath = null;
        // On Android 10 and later the path comes from the MediaStore DATA column. It stays null if
        // the query gives no cursor or no row. Earlier versions use the Uri's own path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] column = {MediaStore.Files.FileColumns.DATA};
            Cursor cursor = context.getContentResolver().query(savedUri, column, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    }
                } finally {
                    // Runs even when getColumnIndexOrThrow throws.
                    cursor.close();
                }
            }
        } else {
            filePath = savedUri.getPath();
        }
        return filePath;
    }
}
