/*
 * Singleton helper that builds a LocalMedia from a path, duration, choose-model type and MIME
 * type.
 */
package com.valronia.widget.picture;

import com.luck.picture.lib.entity.LocalMedia;

import com.velrovan.mvvmfast.utils.JobKt;

public final class LocalMediaUtils {
    public static final LocalMediaUtils INSTANCE = new LocalMediaUtils();

    private LocalMediaUtils() {

    }

    public  final LocalMedia createLocalMedia(String path, long time, int type, String mimeType) {
        // Path and mimeType are checked as required non-null values; time and type are stored as
        // given.
        JobKt.checkNotNullParameter(path, "path");
        JobKt.checkNotNullParameter(mimeType, "mimeType");
        LocalMedia item = new LocalMedia();
        item.setPath(path);
        item.setDuration(time);
        // The int type is stored as the choose model, not as a MIME type.
        item.setChooseModel(type);
        item.setMimeType(mimeType);
        return item;
    }

}
