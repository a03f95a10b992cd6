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

    /**
     * A null receiver yields null instead of a selector, so callers must check.
     */
    public static final PictureSelector createPictureSelector(Activity $this$createPictureSelector) {
        return $this$createPictureSelector != null ? PictureSelector.create($this$createPictureSelector) : null;
    }

    public static final PictureSelector createPictureSelector(Fragment $this$createPictureSelector) {
        return $this$createPictureSelector != null ? PictureSelector.create($this$createPictureSelector) : null;
    }

    /**
     * The path is tagged image/jpeg whatever the file's real type.
     */
    public static final LocalMedia generateLocalImage(String $this$generateLocalImage) {
        JobKt.checkNotNullParameter($this$generateLocalImage, "<this>");
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath($this$generateLocalImage);
        localMedia.setMimeType("image/jpeg");
        return localMedia;
    }

    /**
     * Priority is sandbox path, then real path, then plain path. "/" counts as unusable and the
     * real path is taken instead. The result is never null, with "" as the last resort. Example:
     * sandbox "" and real "/storage/a.jpg" gives "/storage/a.jpg".
     */
    public static final String getImageOriginalPath(LocalMedia $this$getImageOriginalPath) {
        JobKt.checkNotNullParameter($this$getImageOriginalPath, "<this>");
        String sandboxPath = $this$getImageOriginalPath.getSandboxPath();
        String imageOriginalPath = sandboxPath == null || sandboxPath.length() == 0 ? $this$getImageOriginalPath.getRealPath() : sandboxPath;
        if (JobKt.areEqual(imageOriginalPath, "/"))
            imageOriginalPath = $this$getImageOriginalPath.getRealPath();
        if (imageOriginalPath == null || imageOriginalPath.length() == 0) {
            String path = $this$getImageOriginalPath.getPath();
            imageOriginalPath = path == null || path.length() == 0 ? "" : path;
        }
        return imageOriginalPath;
    }

    public static final String getImagePath(LocalMedia $this$getImagePath) {
        JobKt.checkNotNullParameter($this$getImagePath, "<this>");
        String imagePath;
        // Originals and videos bypass the compressed path. Other images prefer it.
        if ($this$getImagePath.isOriginal()) {
            imagePath = getImageOriginalPath($this$getImagePath);
        } else if (PictureMimeType.isHasVideo($this$getImagePath.getMimeType())) {
            imagePath = getImageOriginalPath($this$getImagePath);
        } else {
            imagePath = $this$getImagePath.getCompressPath();
            // fall back to the original path, then to the plain path
            if (imagePath == null || imagePath.length() == 0) {
                imagePath = getImageOriginalPath($this$getImagePath);
                if (imagePath == null || imagePath.length() == 0) {
                    String path = $this$getImagePath.getPath();
                    return path != null && path.length() != 0 ? path : "";
                }
            }
        }
        return imagePath;
    }

    /**
     * defaultValue is invoked only when the text is null or empty, and its result must be a String
     * or the cast fails.
     */
    public static final String ifNullOrEmpty(CharSequence $this$ifNullOrEmpty, Function0 defaultValue) {
        JobKt.checkNotNullParameter(defaultValue, "defaultValue");
        if ($this$ifNullOrEmpty != null && $this$ifNullOrEmpty.length() != 0)
            return $this$ifNullOrEmpty.toString();
        return (String) defaultValue.invoke();
    }
}
