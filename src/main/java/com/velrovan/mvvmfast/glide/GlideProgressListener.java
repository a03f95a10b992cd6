/*
 * Base class for callbacks on a Glide load that reports progress: subclasses must implement
 * onProgress and may override the empty success and failure hooks.
 */
package com.velrovan.mvvmfast.glide;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public abstract class GlideProgressListener<T> {
    public void onSuccess( T resource,  Object model,  Target target,
                          DataSource dataSource, boolean isFirstResource) {
    }

    public void onFailed(GlideException e,  Object model,  Target target,
                         boolean isFirstResource) {
    }

     public abstract void onProgress( long progress,  long max,  float percent);

    public float getGranularityPercentages() {
            // Returns 1.0 unless a subclass overrides it.
            return 1.0F;
    }
}
