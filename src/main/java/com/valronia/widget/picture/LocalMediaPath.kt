package com.valronia.widget.picture

import com.luck.picture.lib.entity.LocalMedia

/**
 * The file to show or upload for this item, as callers in Kotlin read it: the compressed copy,
 * else the original (see SelectPhotoUtilsKt.getImagePath).
 */
fun LocalMedia.getImagePath(): String = SelectPhotoUtilsKt.getImagePath(this)
