/*
 * Stand-in for VasDolly's channel reader (com.leon.channel), which no registry here serves. The
 * channel is written into the installed APK: V1 keeps it as the APK's zip comment, V2 in the APK
 * signing block. This build signs no APK, so only the V1 comment is read.
 */
package com.leon.channel.helper;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    /**
     * Always gives null in this stub, unlike VasDolly, which reads the channel from the APK
     * signing block.
     */
    public static String getChannelByV2(Context context) {
        return null;
    }

    public static String getChannelByV1(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return null;
        }
        try (ZipFile zip = new ZipFile(apk)) {
            String comment = zip.getComment();
            return comment == null || comment.isEmpty() ? null : comment;
        } catch (IOException e) {
            return null;
        }
    }
}
