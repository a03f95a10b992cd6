/*
 * Reports download progress per URL through one shared HTTP call factory. The static block's
 * network interceptor wraps each response body in a ProgressResponseBody keyed by the request URL
 * string. That body reports bytes to LISTENER, which finds the caller's OnProgressListener in a
 * concurrent map, turns bytes into a percentage and removes the entry at 100. Callers register
 * with addListener, under the exact URL string, before the download starts.
 */
package com.velrovan.mvvmfast.glide;

import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ProgressManager {
    public static final ProgressManager INSTANCE = new ProgressManager();
    private static final ConcurrentHashMap<String, OnProgressListener> listenersMap = new ConcurrentHashMap<>();
    private static final ProgressResponseBody.InternalProgressListener LISTENER = new ProgressResponseBody.InternalProgressListener() {
        @Override
        public void onProgress(String url, long progress, long total) {
            OnProgressListener listener = INSTANCE.getProgressListener(url);
            if (listener != null) {
                // Float math keeps the fraction before scaling: 512 of 1024 bytes gives 0.5 * 100
                // = 50, where integer division would give 0.
                int percentage = (int) (1.0f * progress / total * 100.0f);
                boolean isComplete = percentage >= 100;
                listener.onProgress(isComplete, percentage, progress, total);
                // Removing the entry on completion makes each registration serve a single
                // download.
                if (isComplete) {
                    INSTANCE.removeListener(url);
                }
            }
        }
    };
    private static okhttp3.Call.Factory okHttpClient;


    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));

        // Wraps every response body so download progress is reported per URL.
        builder.networkInterceptors().add(new Interceptor() {
            @Override
            public final Response intercept(Chain chain) throws java.io.IOException {
                Request request = chain.request();
                // Running as a network interceptor, this sees each response that comes off the
                // network, including redirects.
                Response response = chain.proceed(request);
                Response.Builder builder = response.newBuilder();
                ResponseBody body = response.body();
                if (body != null) {
                    builder.body(new ProgressResponseBody(request.url().toString(), LISTENER, body));
                }
                return builder.build();
            }
        });
        okHttpClient = new OkHttpClient(builder);
    }

    private ProgressManager() {
    }

    public final okhttp3.Call.Factory getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * A replacement factory lacks the progress interceptor unless it installs one itself.
     */
    public final void setOkHttpClient(okhttp3.Call.Factory okHttpClient) {
        ProgressManager.okHttpClient = okHttpClient;
    }

    public final void addListener(String url, OnProgressListener listener) {
        if (!StringsKt.isBlank(url) && listener != null) {
            listenersMap.put(url, listener);
            // The caller gets a 1% callback with zero byte counts at once, before any bytes
            // arrive.
            listener.onProgress(false, 1, 0L, 0L);
        }
    }

    public final OnProgressListener getProgressListener(String url) {
        // Returns null for an empty URL or when no listeners are registered.
        return !TextUtils.isEmpty(url) && listenersMap.size() != 0 ? listenersMap.get(url) : null;
    }

    public final void removeListener(String url) {
        if (!TextUtils.isEmpty(url)) {
            listenersMap.remove(url);
        }
    }
}
