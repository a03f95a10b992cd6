/*
 * Static entry points that forward to Glide's process-wide singleton for the instance, cache
 * folders, lifecycle-bound request managers and setup or teardown. Every with overload casts the
 * RequestManager Glide returns to GlideRequests, so a cast failure shows up as a
 * ClassCastException at the call site. Both init overloads hold a lock on Glide.class while they
 * tear down any current instance and install a new one, so another caller locking that class sees
 * either the old instance or the new one.
 */
package com.velrovan.mvvmfast.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.GeneratedAppGlideModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;
import com.bumptech.glide.util.Util;

import java.io.File;

public final class GlideApp {
    private GlideApp() {
    }

    @SuppressLint("VisibleForTests")
    public static void enableHardwareBitmaps() {
        HardwareConfigState instance = HardwareConfigState.getInstance();
        // Util.assertMainThread throws when called off the main thread, and it runs before the
        // flag is set, so a wrong-thread call leaves the state unchanged.
        Util.assertMainThread();
        // Setting this flag lets Glide use hardware bitmap configs as far as app state is
        // concerned.
        instance.isHardwareConfigAllowedByAppState.set(true);
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static File getPhotoCacheDir(Context context, String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    public static void init(Glide glide) {
        // The teardown and the assignment happen inside one synchronized block, so no other caller
        // locking Glide.class can see the old instance cleared but the new one not yet set.
        synchronized (Glide.class) {
            if (com.bumptech.glide.Glide.glide != null) {
                com.bumptech.glide.Glide.tearDown();
            }

            // The given instance is installed as-is, so its builder settings are not applied
            // again.
            com.bumptech.glide.Glide.glide = glide;
        }
    }

    @SuppressLint("VisibleForTests")
    public static void isInitialized() {
        synchronized (Glide.class) {
        }
    }

    @SuppressLint("VisibleForTests")
    public static void tearDown() {
        Glide.tearDown();
    }

    public static GlideRequests with(View view) {
        return (GlideRequests) Glide.with(view);
    }

    public static File getPhotoCacheDir(Context context) {
        // Uses Glide's default disk cache folder name under the context's cache directory.
        return Glide.getPhotoCacheDir(context, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.getRetriever(context).get(context);
    }

    @SuppressLint("VisibleForTests")
    public static void init(Context context, GlideBuilder builder) {
        // The annotation-generated module is looked up before the lock is taken, and
        // initializeGlide then receives it together with the caller's builder.
        GeneratedAppGlideModule annotationGeneratedModule = Glide.getAnnotationGeneratedGlideModules(context);
        synchronized (Glide.class){
            if (com.bumptech.glide.Glide.glide != null) {
                com.bumptech.glide.Glide.tearDown();
            }

            com.bumptech.glide.Glide.initializeGlide(context, builder, annotationGeneratedModule);
        }
    }

    @Deprecated
    public static GlideRequests with(Activity activity) {
        // Uses the application context, so the returned manager follows the application lifecycle
        // rather than this activity's.
        RequestManager requestManager = Glide.with(activity.getApplicationContext());
        return (GlideRequests)requestManager;
    }

    public static GlideRequests with(FragmentActivity activity) {
        RequestManager requestManager = Glide.getRetriever(activity).get(activity);
        return (GlideRequests)requestManager;
    }

    public static GlideRequests with(Fragment fragment) {
        // The retriever is found through the fragment's context, while the manager itself is tied
        // to the fragment.
        RequestManager requestManager = Glide.getRetriever(fragment.getContext()).get(fragment);
        return (GlideRequests)requestManager;
    }

    @Deprecated
    public static GlideRequests with(android.app.Fragment fragment) {
        Activity activity = fragment.getActivity();
        // A framework fragment without an attached activity has no context to load into, so the
        // method fails early with an explanatory message.
        if (activity == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        } else {
            RequestManager requestManager = Glide.with(activity.getApplicationContext());
            return (GlideRequests)requestManager;
        }
    }
}
