/*
 * Helpers around the picture selector. They create a selector for an Activity or Fragment host,
 * wrap a local path as a JPEG LocalMedia, and choose which stored path of a picked item to use.
 * Path selection prefers the compressed, then sandbox, then real, then plain path, and ends with
 * an empty string rather than null.
 */
package com.valronia.widget.picture;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import kotlin.jvm.functions.Function0;

import com.velrovan.mvvmfast.utils.JobKt;

public final class SelectPhotoUtilsKt {
    private static final int MAX_TARGET_WIDTH = 1080;

    private static final int MAX_TARGET_HEIGHT = 1920;

    public static final PictureSelector createPictureSelector(Activity pickerHost) {
        // A null host gives a null selector instead of throwing, so callers must check the result.
        return pickerHost != null ? PictureSelector.create(pickerHost) : null;
    }

    public static final PictureSelector createPictureSelector(Fragment pickerHost) {
        return pickerHost != null ? PictureSelector.create(pickerHost) : null;
    }

    public static final LocalMedia generateLocalImage(String localImagePath) {
        JobKt.checkNotNullParameter(localImagePath, "<this>");
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(localImagePath);
        // The MIME type is fixed to image/jpeg whatever the file actually contains.
        localMedia.setMimeType("image/jpeg");
        return localMedia;
    }

    public static final String getImageOriginalPath(LocalMedia pickedMedia) {
        JobKt.checkNotNullParameter(pickedMedia, "<this>");
        String sandboxPath = pickedMedia.getSandboxPath();
        // The sandbox path wins when non-empty; otherwise the real path is used. A sandbox path of
        // exactly "/" also falls back to the real path. For example, sandbox "/" with real
        // "/a.jpg" gives "/a.jpg".
        String imageOriginalPath = sandboxPath == null || sandboxPath.length() == 0 ? pickedMedia.getRealPath() : sandboxPath;
        if (JobKt.areEqual(imageOriginalPath, "/"))
            imageOriginalPath = pickedMedia.getRealPath();
        if (imageOriginalPath == null || imageOriginalPath.length() == 0) {
            String path = pickedMedia.getPath();
            imageOriginalPath = path == null || path.length() == 0 ? "" : path;
        }
        return imageOriginalPath;
    }

    public static final String getImagePath(LocalMedia selectedMedia) {
        JobKt.checkNotNullParameter(selectedMedia, "<this>");
        String imagePath;
        // Items marked original, and videos, skip the compressed path and use
        // getImageOriginalPath.
        if (selectedMedia.isOriginal()) {
            imagePath = getImageOriginalPath(selectedMedia);
        } else if (PictureMimeType.isHasVideo(selectedMedia.getMimeType())) {
            imagePath = getImageOriginalPath(selectedMedia);
        } else {
            // For other images the compressed path is preferred, so an image with compress path
            // "/c.jpg" returns "/c.jpg" even when a sandbox path exists.
            imagePath = selectedMedia.getCompressPath();
            // fall back to the original path, then to the plain path
            if (imagePath == null || imagePath.length() == 0) {
                imagePath = getImageOriginalPath(selectedMedia);
                if (imagePath == null || imagePath.length() == 0) {
                    String path = selectedMedia.getPath();
                    return path != null && path.length() != 0 ? path : "";
                }
            }
        }
        return imagePath;
    }

    public static final String ifNullOrEmpty(CharSequence textOrNull, Function0 defaultValue) {
        JobKt.checkNotNullParameter(defaultValue, "defaultValue");
        // Non-empty text is returned as a String. Otherwise defaultValue is invoked, only then,
        // and its result is cast to String, so it must return a String or null.
        if (textOrNull != null && textOrNull.length() != 0)
            return textOrNull.toString();
        return (String) defaultValue.invoke();
    }
}
