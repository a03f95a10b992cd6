/*
 * Carries download progress callbacks for one URL: percentage and byte counts.
 */
package com.velrovan.mvvmfast.glide;

public interface OnProgressListener {
    void onProgress(boolean isComplete, int percentage, long bytesRead, long totalBytes);
}
